/*
 * Renders the forgot-password form in a portrait or a landscape wrapper and reports each user step
 * to the caller as a ForgetAction. Both wrappers host the same BaseForgetView, which keeps all
 * form state locally: account, password, confirmation, verification code, a token with its type
 * from TokenView, and a resend cooldown. Sending a code starts the cooldown and emits the send
 * action with the current token. It then clears that token and bumps a counter that makes
 * TokenView deliver a new one. The reset button stays disabled until a token is present and every
 * input passes its check.
 */
package com.fendavo.sdk.ui.until.page.verify

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.verify.ForgetAction
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderAction
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.component.tokenview.TokenView

import kotlinx.coroutines.delay

/**
 * Picks the layout from isPortrait() on each composition, and both branches pass onAction through
 * unchanged.
 */
@Composable
fun ForgetView(onAction: (ForgetAction) -> Unit) {
    if (isPortrait()) {
        PortraitForgetView(onAction)
    } else {
        LandingForgetView(onAction)
    }
}

@Composable
private fun LandingForgetView(onAction: (ForgetAction) -> Unit) {
    HornySurface {
        // Only HeaderAction.BackAction is forwarded, and any other header action is dropped here.
        Header(headerType = HeaderType.Forget()) { if (it == HeaderAction.BackAction) onAction(ForgetAction.BackAction) }
        LazyColumn(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            item {
                SmallColumn {
                    Spacer(Modifier.height(20.dp))
                    BaseForgetView(onAction)
                    Spacer(Modifier.height(20.dp))
                }
            }
        }
    }
}

@Composable
private fun PortraitForgetView(onAction: (ForgetAction) -> Unit) {
    val inputHeaderText =
        StringValue.StringResource(R.string.forgot_password_header_text)
    PortraitHeaderScrollLayout(
        headerContent = TextHeader(
            title = inputHeaderText,
            showBack = true,
            onBack = { onAction.invoke(ForgetAction.BackAction) }
        )
    ) {
        Column(
            Modifier.clip(RoundedCornerShape(1.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BaseForgetView(onAction)
        }
    }
}

@Composable
internal fun BaseForgetView(
    onAction: (ForgetAction) -> Unit,
) {
    // rememberTokenState destructures into the token state and the token-type state, and only the
    // TokenView callback below fills them with new values.
    val (token, tokenType) = rememberTokenState()
    // Each rememberInputState result is used as a pair: first holds the text state and second
    // holds a Boolean validity state computed by the given check.
    val account = rememberInputState {
        it.isValidAccount()
    }
    val password = rememberInputState {
        it.isValidPassword()
    }
    // The check reads password.first.value, so the confirmation is judged against whatever
    // password text is current.
    val confirmPassword = rememberInputState {
        it.isValidConfirmPassword(password.first.value)
    }
    val verifyCode = remember { mutableStateOf("") }
    // Keyed on the code text, so it is rebuilt on every edit, and any non-empty code counts as
    // valid.
    val isVerifyCodeValid by remember(verifyCode.value) {
        derivedStateOf { verifyCode.value.isNotEmpty() }
    }
    // Unkeyed, but derivedStateOf tracks the states it reads, so it recomputes whenever the token,
    // any validity flag or the code changes.
    val canConfirm by remember {
        derivedStateOf {
            token.value.isNotEmpty() && account.second.value &&
                    password.second.value && confirmPassword.second.value &&
                    isVerifyCodeValid
        }
    }
    val cdTime = remember { mutableIntStateOf(0) }
    // Example: with a token and a valid account, a send sets cdTime to RESEND_COOL_DOWN_SECONDS
    // and clears the token, so this stays false until the countdown hits 0 and a fresh token
    // arrives.
    val canSend by remember {
        derivedStateOf {
            token.value.isNotEmpty() && account.second.value && cdTime.intValue == 0
        }
    }
    // Only the count matters: it is passed to TokenView, and each increment asks for a new token.
    var reload = remember { mutableIntStateOf(0) }

    // Counts the resend cooldown down by one each second until it reaches zero.
    LaunchedEffect(cdTime.intValue) {
        // Because the effect is keyed on cdTime, each decrement restarts it and chains one-second
        // steps. At 0 it does nothing, so the chain stops, and leaving composition cancels any
        // pending delay.
        if (cdTime.intValue > 0) {
            delay(1000L)
            cdTime.intValue -= 1
        }
    }

    // Set on the first send and never reset in this function, so the password fields stay visible
    // after they appear.
    val isCodeSent = remember { mutableStateOf(false) }

    AccountInput(
        hint = stringResource(id = R.string.forgot_password_account_placeholder),
        inputState = account.first,
        inputValid = account.second
    )

    // canSendVerify gets canSend, so the send control depends on the token, a valid account and a
    // finished cooldown.
    VerificationCodeInput(
        inputState = verifyCode,
        canSendVerify = canSend,
        isVerifyCodeValid = isVerifyCodeValid,
        secondsLeft = cdTime.intValue,
        onValueChange = { input ->
            verifyCode.value = input
        },
        onSendCode = {
            cdTime.intValue = RESEND_COOL_DOWN_SECONDS
            onAction.invoke(
                ForgetAction.OnSendVerifyCodeAction(
                    account.first.value, tokenType.value, token.value
                )
            )
            // The token is single-use, so clear it and reload the token view.
            token.value = ""
            reload.intValue += 1
            isCodeSent.value = true
        }
    )

    // The new-password fields appear only after a code has been sent, with an animated expand and
    // fade.
    AnimatedVisibility(
        visible = isCodeSent.value,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PasswordInputs(
                password = password.first,
                isValidPassword = password.second,
                confirmPassword = confirmPassword.first,
                isValidConfirmPassword = confirmPassword.second
            )
            Spacer(Modifier.height(20.dp))
        }
    }

    // Each increment of reloadWebView makes TokenView fetch a new token. Token and type are stored
    // together so every action sends a matching pair.
    TokenView(
        Modifier.fillMaxWidth(),
        reloadWebView = reload.intValue,
        onReceiveToken = { newToken, newTokenType ->
            token.value = newToken
            tokenType.value = newTokenType
        },
        onFailCall = {},
        onHostFail = { onAction(ForgetAction.CloudFlareHostFail) }
    )

    NormalButton(
        text = stringResource(id = R.string.forgot_password_send_btn),
        enabled = canConfirm
    ) {
        // Sends whichever token is current, which after a send is the replacement from TokenView,
        // and canConfirm guarantees it is non-empty.
        onAction(
            ForgetAction.ResetAction(
                password = password.first.value,
                verifyCode = verifyCode.value,
                tokenType = tokenType.value,
                token = token.value
            )
        )
    }
}

/**
 * The theme block has empty content, so this preview draws no form.
 */
@Preview(showBackground = true)
@Composable
fun ForgetViewPreview() {
    HornySDKTheme {
    }
}
