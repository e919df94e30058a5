package com.fendavo.sdk.ui.login.root.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.until.component.LabelMediumText

/**
 * The policy links under the login choices: privacy policy, terms of service (onTos) and the
 * HCoin terms of use.
 */
@Composable
internal fun LoginHomeFooter(onPP: () -> Unit, onTos: () -> Unit, onTou: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        listOf(
            R.string.privacy_policy_header to onPP,
            R.string.term_user_header to onTos,
            R.string.hcoin_terms_header to onTou
        ).forEach { (textRes, onClick) ->
            LabelMediumText(
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(8.dp),
                text = stringResource(textRes),
                color = MaterialTheme.colorScheme.primary
            )
        }
    }
}
