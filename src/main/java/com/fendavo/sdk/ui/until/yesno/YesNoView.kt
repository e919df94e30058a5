/*
 * Builds two Compose confirmation prompts that show a message above a No/Yes button pair and hand
 * every click to the caller's onAction instead of deciding anything themselves. YesNoView creates
 * a fresh YesNoViewAction for each click and shows a fixed hint under the buttons.
 * YesNoViewWithTokenView puts a TokenView between the message and the buttons, keeps the latest
 * token and token type it delivers, and attaches them to the Yes action. A host failure in the
 * TokenView both forces it to reload and reports ReloadTokenViewAction to the caller. The preview
 * renders only the plain variant.
 */
package com.fendavo.sdk.ui.until.yesno

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.yesno.YesNoViewAction
import com.fendavo.sdk.presentation.util.yesno.YesNoWithTokenViewAction
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.DisplayText
import com.fendavo.sdk.ui.until.component.HoloButton
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.component.TokenType
import com.fendavo.sdk.ui.until.component.tokenview.TokenView
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.page.verify.rememberTokenState

/**
 * msgRes, yesRes and noRes are string resource ids, resolved with stringResource on each
 * composition, so any id passed must exist in the app's resources.
 */
@Composable
fun YesNoView(
    msgRes: Int,
    yesRes: Int,
    noRes: Int,
    onAction: (YesNoViewAction) -> Unit,
) {
    SmallColumn {
        Spacer(modifier = Modifier.height(20.dp))
        LabelMediumText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(msgRes),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(30.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons have weight 0.5, so they split evenly whatever width the 24 dp spacer
            // leaves; in a 360 dp row each button gets (360 - 24) / 2 = 168 dp.
            HoloButton(
                modifier = Modifier
                    .weight(0.5f)
                    .height(40.dp),
                text = stringResource(noRes),
                onClick = { onAction(YesNoViewAction.NoClickAction()) }
            )
            Spacer(modifier = Modifier.width(24.dp))
            NormalButton(
                modifier = Modifier
                    .weight(0.5f)
                    .height(40.dp),
                text = stringResource(yesRes),
                onClick = { onAction(YesNoViewAction.YesClickAction()) }
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // This hint always shows the same binding_confirm_hint resource, whatever msgRes is, so it
        // can repeat the message when a caller passes that id as msgRes.
        DisplayText(
            color = colorNoD2,
            text = stringResource(R.string.binding_confirm_hint),
        )
    }
}

/**
 * Uses the same arguments as YesNoView, but the Yes action carries the current token and token
 * type, and there is no hint line under the buttons.
 */
@Composable
fun YesNoViewWithTokenView(
    msgRes: Int,
    yesRes: Int,
    noRes: Int,
    onAction: (YesNoWithTokenViewAction) -> Unit,
) {
    // The flag's value carries no meaning. Only its change matters, because each toggle flips the
    // TokenView reloadWebView between 0 and 1.
    val reloadTokenViewState = remember { mutableStateOf(false) }
    // These hold the latest values from onReceiveToken. The Yes click reads them when it fires, not
    // when the row is composed.
    val (token, tokenType) = rememberTokenState()
    SmallColumn {
        Spacer(modifier = Modifier.height(20.dp))
        // The message is start-aligned in portrait and centred in any other orientation, while
        // YesNoView always centres it.
        LabelMediumText(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(msgRes),
            textAlign = if (isPortrait()) TextAlign.Start else TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(30.dp))
        // onFailCall does nothing, so only onHostFail triggers a reload and informs the caller.
        TokenView(
            modifier = Modifier.fillMaxWidth(),
            reloadWebView = if (reloadTokenViewState.value) 1 else 0,
            onReceiveToken = { newToken: String, newTokenType: TokenType ->
                token.value = newToken
                tokenType.value = newTokenType
            },
            onFailCall = {},
            onHostFail = {
                // Toggling the flag changes the TokenView reloadWebView, which makes it reload
                reloadTokenViewState.value = !reloadTokenViewState.value
                onAction(YesNoWithTokenViewAction.ReloadTokenViewAction())
            },
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            HoloButton(
                modifier = Modifier
                    .weight(0.5f)
                    .height(40.dp),
                text = stringResource(noRes),
                onClick = { onAction(YesNoWithTokenViewAction.NoClickAction()) }
            )
            Spacer(modifier = Modifier.width(24.dp))
            // Yes is enabled only while the stored token is non-empty, so a YesClickAction cannot
            // be sent until TokenView has delivered a token through onReceiveToken.
            NormalButton(
                modifier = Modifier
                    .weight(0.5f)
                    .height(40.dp),
                text = stringResource(yesRes),
                onClick = {
                    onAction(YesNoWithTokenViewAction.YesClickAction(token.value, tokenType.value))
                },
                enabled = token.value.isNotEmpty(),
            )
        }
    }
}

/**
 * The preview uses the binding hint as the message and the platform's standard OK and Cancel
 * strings as the button labels, and its onAction ignores clicks.
 */
@Composable
@Preview(showBackground = true, device = Devices.NEXUS_5)
fun BindingHomePreview() {
    HornySDKTheme {
        YesNoView(
            msgRes = R.string.binding_confirm_hint,
            yesRes = android.R.string.ok,
            noRes = android.R.string.cancel,
            onAction = {},
        )
    }
}
