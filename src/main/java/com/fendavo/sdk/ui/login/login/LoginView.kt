/*
 * Renders the e-mail login form in portrait or landscape. The form's input and captcha state stay
 * local, and only actions leave through callback. LoginForm keeps the account, the password, the
 * captcha token and a reload counter. The login button is enabled only while both inputs pass
 * their checks and a token is held. A tap sends LoginClickAction, then clears the token and bumps
 * the counter so that a fresh captcha loads. The view model can force a reload through
 * tokenState.reTryWebView and report a refused captcha through tokenFail.
 */
package com.fendavo.sdk.ui.login.login

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.until.component.ErrorHintText
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderAction
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.component.TokenState
import com.fendavo.sdk.ui.until.component.tokenview.TokenView
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.page.verify.AccountInput
import com.fendavo.sdk.ui.until.page.verify.PasswordField
import com.fendavo.sdk.ui.until.page.verify.isValidAccount
import com.fendavo.sdk.ui.until.page.verify.isValidPassword
import com.fendavo.sdk.ui.until.page.verify.rememberInputState
import com.fendavo.sdk.ui.until.page.verify.rememberTokenState

/**
 * E-mail login: account, password and a captcha, and the way to the forgot-password page. The
 * view model's tokenState asks for a new captcha (reTryWebView) and tells when the last one was
 * refused (tokenFail).
 */
@Composable
fun LoginView(tokenState: State<TokenState>, callback: (LoginAction) -> Unit) {
    // tokenState.value is read inside the content lambda, so each new TokenState from the view
    // model redraws the form in either layout.
    val content: @Composable ColumnScope.() -> Unit = { LoginForm(tokenState.value, callback) }
    if (isPortrait()) {
        PortraitHeaderScrollLayout(
            headerContent = TextHeader(
                title = StringValue.StringResource(R.string.lbl_login),
                showBack = true,
                onBack = { callback(LoginAction.BackAction) }
            )
        ) {
            Column(content = content)
        }
    } else {
        HornySurface {
            // The landscape header's back button sends the same BackAction as the portrait header.
            Header(headerType = HeaderType.Logo(showBack = true)) {
                if (it == HeaderAction.BackAction) callback(LoginAction.BackAction)
            }
            LazyColumn(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                item { SmallColumn(content = content) }
            }
        }
    }
}

@Composable
private fun LoginForm(tokenState: TokenState, callback: (LoginAction) -> Unit) {
    // Destructured into the token and its type, both kept across recompositions. An empty token
    // means no captcha answer is held yet.
    val (token, tokenType) = rememberTokenState()
    // Each rememberInputState gives a pair: first the text state, second whether the text passes
    // its check. The fields and the button's enabled rule below read both.
    val account = rememberInputState { it.isValidAccount() }
    val password = rememberInputState { it.isValidPassword() }
    // A local reload counter that changes only after a login tap; it starts at 0.
    val reload = remember { mutableIntStateOf(0) }

    Spacer(Modifier.height(20.dp))
    AccountInput(
        hint = stringResource(R.string.forgot_password_account_placeholder),
        inputState = account.first,
        inputValid = account.second
    )
    PasswordField(password.first, password.second, R.string.input_password_placeholder, R.string.input_password_invalid_text)
    LabelMediumText(
        modifier = Modifier
            .clickable { callback(LoginAction.ForgetPasswordAction) }
            .padding(bottom = 20.dp),
        text = stringResource(R.string.forgot_password_header_text),
        color = MaterialTheme.colorScheme.primary
    )
    // reloadWebView is the sum of the view model's retry count and the local counter, so a change
    // on either side gives TokenView a new value. For example, two retries and one tap give 2 + 1
    // = 3.
    TokenView(
        modifier = Modifier.fillMaxWidth(),
        reloadWebView = tokenState.reTryWebView + reload.intValue,
        onReceiveToken = { newToken, newTokenType ->
            token.value = newToken
            tokenType.value = newTokenType
        },
        onHostFail = { callback(LoginAction.CloudFlareHostFail) }
    )
    // The hint appears only while the view model reports the last captcha as refused; it sits just
    // above the login button.
    if (tokenState.tokenFail) {
        ErrorHintText(text = stringResource(R.string.common_fail_verfiy))
        Spacer(Modifier.height(8.dp))
    }
    // All three conditions must hold. After a tap the token is cleared, so the button stays
    // disabled until the new captcha delivers a token, which stops the same captcha from being
    // sent twice.
    NormalButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.home_login_btn),
        enabled = token.value.isNotEmpty() && account.second.value && password.second.value
    ) {
        // The action is built before the token is cleared below, so it carries the account,
        // password and captcha values as they were at the moment of the tap.
        callback(LoginAction.LoginClickAction(account.first.value, password.first.value, tokenType.value, token.value))
        // 驗證碼只能使用一次：清除並重新載入
        token.value = ""
        reload.intValue += 1
    }
    Spacer(Modifier.height(20.dp))
}
