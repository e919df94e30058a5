/*
 * Holds three composable lambdas for the deposit user card, each created once with a fixed key and
 * tracked = false. lambda_1 lays out a padded row with a centred label and a small triangle icon,
 * and both take the theme's primary colour so they read as one link. lambda_2 renders
 * DepositUserCard from a fixed UserInfoState. lambda_3 nests lambda_2 inside a Material3 Surface,
 * so the two preview lambdas must keep that order of use.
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
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.home.UserInfoState

/**
 * Composable singletons for DepositUserCard
 * @property lambda_1 Row with the cancel-old-plan label and a right-pointing arrow
 * @property lambda_2 Previews DepositUserCard
 * @property lambda_3 Previews [lambda_2] inside a Surface
 */
object ComposableSingletonsDepositUserCard {
    internal val lambda_1 = composableLambdaInstance(
        key = -1826819788, tracked = false
    ) @Composable {
        // The padding of 12dp at the sides and 6dp above and below sets the touch and visual area
        // around the whole row, not around each child.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width left after the 8dp spacer and the 8dp icon.
            // TextAlign.Center then centres the label within that remainder, not within the full
            // row.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.deposit_benefit_plan_cancel_old),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.primary
            )
            // Keeps a fixed 8dp gap so a long label never touches the icon.
            Spacer(modifier = Modifier.width(8.dp))
            // A triangle drawable at 8dp, turned 90 degrees counter-clockwise. contentDescription
            // is null because the label beside it already carries the meaning for accessibility.
            Icon(
                painter = painterResource(id = R.drawable.ic_cela_triangle),
                contentDescription = null,
                modifier = Modifier
                    .size(8.dp)
                    .rotate(-90f),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    } as @Composable () -> Unit

    internal val lambda_2 = composableLambdaInstance(
        key = 490225075, tracked = false
    ) @Composable {
        // Preview-only data: level 3, a maximum purchase of 30000 HCoin and a monthly subscription.
        DepositUserCard(
            state = UserInfoState(
                PartyCardInfo.fromLevel(3),
                30000L,
                userAccount = "小明",
                isSubscribedMonthly = true
            )
        )
    } as @Composable () -> Unit

    /**
     * Passing lambda_2 as the Surface content gives the card preview the theme's surface colours.
     */
    internal val lambda_3 = composableLambdaInstance(
        key = 319064494, tracked = false
    ) @Composable {
        Surface(content = lambda_2)
    } as @Composable () -> Unit
}
