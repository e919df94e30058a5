/*
 * Builds the register page in both orientations around one form. RegisterView chooses the title by
 * LoginType and the layout by orientation, and passes the same RegisterForm lambda to both
 * layouts. RegisterForm keeps every entered value as local state. It enables the register button
 * only when the account, both passwords, the terms box and a captcha token are all valid, and it
 * reports everything through callback as RegisterActions.
 */
package com.fendavo.sdk.ui.until.page.register

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.login.LoginType
import com.fendavo.sdk.presentation.util.register.RegisterAction
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import com.fendavo.sdk.ui.portrait.TextHeader
import com.fendavo.sdk.ui.until.component.DatePickerButton
import com.fendavo.sdk.ui.until.component.ErrorHintText
import com.fendavo.sdk.ui.until.component.Header
import com.fendavo.sdk.ui.until.component.HeaderAction
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.component.HornySurface
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.SmallColumn
import com.fendavo.sdk.ui.until.component.TextCheckBox
import com.fendavo.sdk.ui.until.component.TokenState
import com.fendavo.sdk.ui.until.component.tokenview.TokenView
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.page.verify.AccountInput
import com.fendavo.sdk.ui.until.page.verify.PasswordInputs
import com.fendavo.sdk.ui.until.page.verify.isValidAccount
import com.fendavo.sdk.ui.until.page.verify.isValidConfirmPassword
import com.fendavo.sdk.ui.until.page.verify.isValidPassword
import com.fendavo.sdk.ui.until.page.verify.rememberInputState
import com.fendavo.sdk.ui.until.page.verify.rememberTokenState

/**
 * Register an account: e-mail, password twice, birthday, the terms and a captcha. In the binding
 * flow the same form creates the account the guest is bound to. The view model's tokenState asks
 * for a new captcha (reTryWebView) and tells when the last one was refused (tokenFail).
 */
@Composable
fun RegisterView(tokenState: State<TokenState>, type: LoginType, callback: (RegisterAction) -> Unit) {
    // Binding gets its own title only in portrait; the landscape Header uses HeaderType.Register
    // in both cases.
    val titleRes = if (type == LoginType.Binding) R.string.binding_header_text else R.string.register_header_text
    // Defined once, so portrait and landscape compose the identical form; tokenState is read
    // inside it.
    val content: @Composable ColumnScope.() -> Unit = { RegisterForm(tokenState.value, callback) }
    if (isPortrait()) {
        PortraitHeaderScrollLayout(
            headerContent = TextHeader(
                title = StringValue.StringResource(titleRes),
                showBack = true,
                onBack = { callback(RegisterAction.BackAction) }
            )
        ) {
            Column(content = content)
        }
    } else {
        HornySurface {
            Header(headerType = HeaderType.Register()) {
                // Only the back tap is handled; title taps do nothing here.
                if (it == HeaderAction.BackAction) callback(RegisterAction.BackAction)
            }
            // A single-item LazyColumn makes the landscape form scroll.
            LazyColumn(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                item { SmallColumn(content = content) }
            }
        }
    }
}

@Composable
private fun RegisterForm(tokenState: TokenState, callback: (RegisterAction) -> Unit) {
    // The token and its kind, filled by TokenView and cleared after each register click.
    val (token, tokenType) = rememberTokenState()
    val account = rememberInputState { it.isValidAccount() }
    val password = rememberInputState { it.isValidPassword() }
    // The lambda reads password.first.value whenever it runs, so it compares against the password
    // as it is at that moment.
    val confirmPassword = rememberInputState { it.isValidConfirmPassword(password.first.value) }
    // Birthday is optional: it is passed on, possibly as null, but it plays no part in
    // canRegister.
    val birthday = remember { mutableStateOf<Long?>(null) }
    val agreed = remember { mutableStateOf(false) }
    // A local reload counter, bumped after each register click to get a fresh captcha.
    val reload = remember { mutableIntStateOf(0) }

    Spacer(Modifier.height(20.dp))
    AccountInput(
        hint = stringResource(R.string.forgot_password_account_placeholder),
        inputState = account.first,
        inputValid = account.second
    )
    PasswordInputs(
        password = password.first,
        isValidPassword = password.second,
        confirmPassword = confirmPassword.first,
        isValidConfirmPassword = confirmPassword.second
    )
    DatePickerButton(
        date = birthday.value,
        placeholder = stringResource(R.string.register_birthday_placeholder)
    ) { birthday.value = it }
    Spacer(Modifier.height(20.dp))
    TextCheckBox(
        text = stringResource(R.string.register_terms_agree_text),
        isChecked = agreed.value,
        onCheckedChange = { agreed.value = it }
    )
    Spacer(Modifier.height(20.dp))
    // reloadWebView is the sum of the view model's retry count and the local counter, so a bump
    // from either one changes it. A retry count of 1 plus a reload count of 0 gives 1, and after a
    // click the sum is 2.
    TokenView(
        modifier = Modifier.fillMaxWidth(),
        reloadWebView = tokenState.reTryWebView + reload.intValue,
        onReceiveToken = { newToken, newTokenType ->
            token.value = newToken
            tokenType.value = newTokenType
        },
        onHostFail = { callback(RegisterAction.CloudFlareHostFail) }
    )
    // Shown while the view model reports that the last token was refused.
    if (tokenState.tokenFail) {
        ErrorHintText(text = stringResource(R.string.common_fail_verfiy))
        Spacer(Modifier.height(8.dp))
    }
    // An empty token keeps the button disabled, so after a click it stays off until the new
    // captcha delivers a token.
    val canRegister = token.value.isNotEmpty() && account.second.value && password.second.value &&
            confirmPassword.second.value && agreed.value
    NormalButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.home_register_btn),
        enabled = canRegister
    ) {
        // Values are read at tap time, and birthday may be null.
        callback(
            RegisterAction.RegisterClickAction(
                email = account.first.value,
                password = password.first.value,
                birthday = birthday.value,
                tokenType = tokenType.value,
                token = token.value
            )
        )
        // 驗證碼只能使用一次：清除並重新載入
        token.value = ""
        // Changing the counter changes the sum passed as reloadWebView.
        reload.intValue += 1
    }
    Spacer(Modifier.height(20.dp))
}
