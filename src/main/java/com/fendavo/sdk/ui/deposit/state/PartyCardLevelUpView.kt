/*
 * Draws a fixed badge and caption that hold no state and send no action, so when it shows, how
 * large it is and what closes it all come from the caller's modifier.
 */
package com.fendavo.sdk.ui.deposit.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R

/**
 * The level-up overlay: the H Power badge over "Level Up", centred. The caller's modifier sizes it
 * and takes the tap that closes it.
 */
@Composable
fun PartyCardLevelUpView(modifier: Modifier = Modifier) {
    // Center and CenterHorizontally only centre the content when the caller's modifier makes the
    // column larger than its content, for example with fillMaxSize.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so the badge is treated as decoration and the caption below
        // carries the message.
        Image(
            painter = painterResource(R.drawable.img_pts_hpower),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
        // A 12dp gap keeps the caption apart from the 96dp badge.
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.deposit_benefit_exp_bar_up),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

