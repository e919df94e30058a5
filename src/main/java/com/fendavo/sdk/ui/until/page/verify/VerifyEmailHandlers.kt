/*
 * Callback objects for the e-mail verification screen, each built over the screen's state holders
 * and turned into VerifyEmailActions. The token handler stores the captcha result. The resend and
 * confirm handlers send the entered account, the code and the current token to onAction. The
 * host-failure action reports a captcha page that could not be reached. All of them read state
 * when invoked, not when built.
 */
package com.fendavo.sdk.ui.until.page.verify

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.fendavo.sdk.presentation.util.verify.VerifyEmailAction
import com.fendavo.sdk.ui.until.component.TokenType

/**
 * Seconds to wait before another code may be sent.
 */
internal const val RESEND_COOL_DOWN_SECONDS = 60

/**
 * Stores each edit of the code field unchanged.
 */
internal class VerifyCodeChangeHandler(private val verifyCode: MutableState<String>) : (String) -> Unit {
    override fun invoke(code: String) {
        verifyCode.value = code
    }
}

/**
 * Sends the code request with the current token, then starts the cool-down and reloads the
 * captcha, since a token is good for one request only.
 */
internal class VerifyEmailResendHandler(
    private val onAction: (VerifyEmailAction) -> Unit,
    private val account: Pair<MutableState<String>, State<Boolean>>,
    private val tokenType: MutableState<TokenType>,
    private val token: MutableState<String>,
    private val secondsLeft: MutableIntState,
    private val reloadWebView: MutableIntState,
    private val codeSent: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The action is built first, so it carries the token before the token is cleared below.
        onAction(VerifyEmailAction.ResendAction(account.first.value, tokenType.value, token.value))
        // Sets the cool-down to 60 seconds; this class never counts it down.
        secondsLeft.intValue = RESEND_COOL_DOWN_SECONDS
        token.value = ""
        reloadWebView.intValue += 1
        // Marks that a code has been requested at least once.
        codeSent.value = true
    }
}

/**
 * Keeps the token the captcha hands back, with its kind.
 */
internal class VerifyEmailTokenHandler(
    private val token: MutableState<String>,
    private val tokenType: MutableState<TokenType>,
) : (String, TokenType) -> Unit {
    override fun invoke(newToken: String, newTokenType: TokenType) {
        token.value = newToken
        tokenType.value = newTokenType
    }
}

/**
 * Reports that the captcha page could not be reached.
 */
internal class VerifyEmailTokenAction(private val onAction: (VerifyEmailAction) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(VerifyEmailAction.CloudFlareHostFail)
    }
}

internal class VerifyEmailConfirmHandler(
    private val onAction: (VerifyEmailAction) -> Unit,
    private val account: Pair<MutableState<String>, State<Boolean>>,
    private val verifyCode: MutableState<String>,
    private val tokenType: MutableState<TokenType>,
    private val token: MutableState<String>,
) : () -> Unit {
    /**
     * Unlike resend, confirm leaves the token and the cool-down alone.
     */
    override fun invoke() {
        onAction(VerifyEmailAction.ConfirmAction(account.first.value, verifyCode.value, tokenType.value, token.value))
    }
}
