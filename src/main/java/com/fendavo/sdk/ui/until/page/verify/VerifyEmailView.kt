/*
 * Builds the e-mail verification screen and owns all of its form state: the address with its
 * validity, the typed code, the captcha token and its type, a resend countdown, a WebView reload
 * counter and a sent flag. Two derived flags gate the actions. Sending needs a token, a valid
 * address and no countdown running. Confirming needs a token, a valid address and a non-empty
 * code. Every state is handed to VerifyEmailColumnContent, which reads and writes it. That one
 * content lambda is shown either under a portrait scrolling header or in a landscape surface.
 */
package com.fendavo.sdk.ui.until.page.verify

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.verify.VerifyEmailAction
import com.fendavo.sdk.presentation.util.verify.VerifyEmailViewState
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderAction
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.isPortrait
import kotlinx.coroutines.delay

/**
 * Verify an e-mail: send a code to it (captcha first), enter the code, confirm.
 */
@Composable
fun VerifyEmailView(state: VerifyEmailViewState, callback: (VerifyEmailAction) -> Unit) {
    val account = rememberInputState(state.email) { it.isValidAccount() }
    val verifyCode = remember { mutableStateOf("") }
    // The code counts as valid once it has any character; its length and digits are not checked
    // here.
    val isVerifyCodeValid = remember { derivedStateOf { verifyCode.value.isNotEmpty() } }
    val (token, tokenType) = rememberTokenState()
    val secondsLeft = remember { mutableIntStateOf(0) }
    val reloadWebView = remember { mutableIntStateOf(0) }
    val codeSent = remember { mutableStateOf(false) }
    // Recomputed whenever the token, the address validity or the countdown changes. For example,
    // with secondsLeft at 30 the send button stays disabled until the countdown reaches 0.
    val canSendVerify = remember {
        derivedStateOf { token.value.isNotEmpty() && account.second.value && secondsLeft.intValue == 0 }
    }
    // codeSent is not read here, so the confirm button depends only on the token, the address and
    // a non-empty code.
    val canConfirm = remember {
        derivedStateOf { token.value.isNotEmpty() && account.second.value && isVerifyCodeValid.value }
    }
    // 狀態帶入的信箱晚於畫面建立時，補填到輸入框
    LaunchedEffect(state.email) {
        // The empty check keeps a blank address from the state from wiping what the user has
        // typed. A non-empty address does replace the field's text.
        if (state.email.isNotEmpty()) account.first.value = state.email
    }
    // The effect is keyed on the value, so each decrement restarts it and schedules the next
    // second. For example, 60 reaches 0 after sixty restarts, and at 0 it does nothing. Leaving
    // composition cancels the pending delay.
    LaunchedEffect(secondsLeft.intValue) {
        if (secondsLeft.intValue > 0) {
            delay(1000L)
            secondsLeft.intValue -= 1
        }
    }
    // Both layouts share this lambda, so the fields and their state are the same in either
    // orientation.
    val content: @Composable ColumnScope.() -> Unit = {
        VerifyEmailColumnContent(
            account, isVerifyCodeValid, canSendVerify, verifyCode, secondsLeft, callback,
            tokenType, token, reloadWebView, codeSent, canConfirm
        )
    }
    if (isPortrait()) {
        PortraitHeaderScrollLayout(
            headerContent = TextHeader(
                title = StringValue.StringResource(R.string.login_verfiy_text),
                showBack = true,
                onBack = { callback(VerifyEmailAction.BackAction) }
            )
        ) {
            Column(content = content)
        }
    } else {
        HornySurface {
            Header(headerType = HeaderType.VerifyEmail()) {
                // Only the back action is forwarded; any other header action is dropped.
                if (it == HeaderAction.BackAction) callback(VerifyEmailAction.BackAction)
            }
            LazyColumn(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                // A single item wraps the whole form so that it scrolls as one block inside the
                // LazyColumn.
                item { SmallColumn(content = content) }
            }
        }
    }
}
