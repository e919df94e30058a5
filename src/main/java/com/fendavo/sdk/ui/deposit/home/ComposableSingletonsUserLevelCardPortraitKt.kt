/*
 * Holds fixed composable lambdas as singleton values that other code can reuse without rebuilding
 * them. The first lambda draws a centered "cancel old plan" label followed by a small triangle
 * icon. The others come in pairs: each even-numbered lambda calls PortraitUserLevelCard with fixed
 * inputs, and the next lambda passes it as the content of a Surface. The three cards differ only
 * in level, status and points.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus

object ComposableSingletonsUserLevelCardPortraitKt {

    // "Cancel old plan" row with a right-pointing triangle
    internal val lambda_1: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.deposit_benefit_plan_cancel_old),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall
            )
            Spacer(Modifier.width(8.dp))
            // rotate(-90f) turns the drawable a quarter turn counterclockwise before the primary
            // tint is applied.
            Icon(
                painter = painterResource(R.drawable.ic_cela_triangle),
                contentDescription = null,
                modifier = Modifier.size(8.dp).rotate(-90f),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }

    /**
     * Level 0 with status NEVER, with zero for both point values.
     */
    internal val lambda_2: @Composable () -> Unit = {
        PortraitUserLevelCard(
            nowHp = 0,
            nextHp = 0,
            playerLevel = PartyCardInfo.fromLevel(0),
            maximumPurchaseHCoin = 100L,
            status = PartyCardStatus.NEVER
        )
    }

    /**
     * The Surface puts the card on the theme's surface background instead of drawing it straight
     * onto the parent.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Surface(content = lambda_2)
    }

    /**
     * Level 1 with status EXPIRED and zero points.
     */
    internal val lambda_4: @Composable () -> Unit = {
        PortraitUserLevelCard(
            nowHp = 0,
            nextHp = 0,
            playerLevel = PartyCardInfo.fromLevel(1),
            maximumPurchaseHCoin = 100L,
            status = PartyCardStatus.EXPIRED
        )
    }

    internal val lambda_5: @Composable () -> Unit = {
        Surface(content = lambda_4)
    }

    /**
     * Level 1 with status SUBSCRIBED and nonzero progress, 132 of 270.
     */
    internal val lambda_6: @Composable () -> Unit = {
        PortraitUserLevelCard(
            nowHp = 132,
            nextHp = 270,
            playerLevel = PartyCardInfo.fromLevel(1),
            maximumPurchaseHCoin = 100L,
            status = PartyCardStatus.SUBSCRIBED
        )
    }

    /**
     * Wraps the subscribed card in a Surface, the same way the other two cards are wrapped.
     */
    internal val lambda_7: @Composable () -> Unit = {
        Surface(content = lambda_6)
    }
}
