/*
 * Lays out the email verification form inside a caller's Column: an account field, a verification
 * code field with a send action, a token web view, and a confirm button. The caller owns all of
 * the state, and this code passes those holders to handler objects. Each handler is remembered
 * against the holders it takes, so the same instance survives recomposition. It is rebuilt only
 * when one of those holders or onAction is replaced.
 */
package com.fendavo.sdk.ui.until.page.verify

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.verify.VerifyEmailAction
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.TokenType
import com.fendavo.sdk.ui.until.component.tokenview.TokenView
import kotlin.Pair

@Composable
fun ColumnScope.VerifyEmailColumnContent(
    account: Pair<MutableState<String>, State<Boolean>>,
    isVerifyCodeValid: State<Boolean>,
    canSendVerify: State<Boolean>,
    verifyCode: MutableState<String>,
    secondsLeft: MutableIntState,
    onAction: (VerifyEmailAction) -> Unit,
    tokenType: MutableState<TokenType>,
    token: MutableState<String>,
    reloadWebView: MutableIntState,
    codeSent: MutableState<Boolean>,
    canConfirm: State<Boolean>
) {
    Spacer(modifier = Modifier.height(20.dp))
    AccountInput(
        hint = stringResource(R.string.forgot_password_account_placeholder),
        pleaseEnter = false,
        inputState = account.first,
        inputValid = account.second
    )
    VerificationCodeInput(
        inputState = verifyCode,
        canSendVerify = canSendVerify.value,
        isVerifyCodeValid = isVerifyCodeValid.value,
        secondsLeft = secondsLeft.intValue,
        onValueChange = remember(verifyCode) {
            VerifyCodeChangeHandler(verifyCode)
        },
        onSendCode = remember(secondsLeft, onAction, account, tokenType, token, reloadWebView, codeSent) {
            VerifyEmailResendHandler(onAction, account, tokenType, token, secondsLeft, reloadWebView, codeSent)
        }
    )
    // Failures reported through onFailCall are dropped, and only onHostFail reaches onAction.
    TokenView(
        modifier = Modifier.fillMaxWidth(),
        reloadWebView = reloadWebView.intValue,
        onReceiveToken = remember(token, tokenType) {
            VerifyEmailTokenHandler(token, tokenType)
        },
        onFailCall = {},
        onHostFail = remember(onAction) {
            VerifyEmailTokenAction(onAction)
        }
    )
    // The button is enabled only while canConfirm is true. Its handler gets the same account, code
    // and token holders that are passed to the inputs above.
    NormalButton(
        text = stringResource(R.string.common_ok_btn),
        enabled = canConfirm.value,
        onClick = remember(onAction, account, verifyCode, tokenType, token) {
            VerifyEmailConfirmHandler(onAction, account, verifyCode, tokenType, token)
        }
    )
    Spacer(modifier = Modifier.height(20.dp))
}
