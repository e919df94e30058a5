/*
 * Dispatches forgot-password actions. Back and captcha failure go straight to subclass hooks,
 * while the two network steps run in viewModelScope and report through onFail or onReset.
 */
package com.fendavo.sdk.presentation.util.verify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.AuthKind
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/**
 * Base of the forgot-password pages: mails a reset code to the account, then sets the new password
 * with it. Subclasses decide where back, a failure and the reset lead.
 */
abstract class ForgetViewModel(
    private val accountRepository: AccountRepository = AccountRepository(),
) : ViewModel() {

    /**
     * Each network branch launches its own coroutine, so the call returns at once and the work is
     * cancelled when the view model is cleared.
     */
    fun submitAction(action: ForgetAction) {
        when (action) {
            ForgetAction.BackAction -> back()
            ForgetAction.CloudFlareHostFail -> hostFail()
            // The platform is the kind of account whose password is reset: an e-mail account.
            is ForgetAction.OnSendVerifyCodeAction -> viewModelScope.launch {
                val sent = accountRepository.fetchSendResetVerifyEmail(
                    action.account, ApiLanguage.fromLocale().code, AuthKind.HORNY.id, action.tokenType, action.token
                ).last()
                // A successful send calls no hook; only an Error reaches onFail.
                if (sent is Result.Error) onFail(sent.exception)
            }
            is ForgetAction.ResetAction -> viewModelScope.launch {
                // Any result other than Error counts as a completed reset.
                when (val reset = accountRepository.fetchResetPassword(action.verifyCode, action.password, action.tokenType, action.token).last()) {
                    is Result.Error -> onFail(reset.exception)
                    else -> onReset()
                }
            }
        }
    }

    protected abstract fun back()

    protected abstract fun hostFail()

    protected abstract fun onFail(exception: HornyException)

    protected abstract fun onReset()
}
