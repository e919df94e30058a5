/*
 * Dispatches verify-email actions. Back and captcha failure go straight to subclass hooks, while
 * sending and confirming the code run through VerifyEmailUseCase in viewModelScope and report
 * through onFail or onVerified.
 */
package com.fendavo.sdk.presentation.util.verify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.VerifyEmailUseCase
import com.fendavo.sdk.exception.HornyException
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/**
 * Base of the verify-email pages: sends a code to the e-mail and confirms the code. Subclasses
 * decide where back, a failure and the verified e-mail lead.
 */
abstract class VerifyEmailViewModel(
    private val verifyEmailUseCase: VerifyEmailUseCase = VerifyEmailUseCase(),
) : ViewModel() {

    /**
     * Each use-case branch launches its own coroutine, which is cancelled if the view model is
     * cleared. Nothing stops repeated taps from running several calls side by side.
     */
    fun submitAction(action: VerifyEmailAction) {
        when (action) {
            VerifyEmailAction.BackAction -> back()
            VerifyEmailAction.CloudFlareHostFail -> hostFail()
            is VerifyEmailAction.ResendAction -> viewModelScope.launch {
                // last keeps only the flow's final Result, and a successful resend calls no hook.
                val sent = verifyEmailUseCase.sendCode(action.email, action.tokenType, action.token).last()
                if (sent is Result.Error) onFail(sent.exception)
            }
            is VerifyEmailAction.ConfirmAction -> viewModelScope.launch {
                // Any result other than Error counts as verified, so onVerified runs for it.
                when (val verified = verifyEmailUseCase.execute(action.email, action.verifyCode, action.tokenType, action.token).last()) {
                    is Result.Error -> onFail(verified.exception)
                    else -> onVerified()
                }
            }
        }
    }

    protected abstract fun back()

    protected abstract fun hostFail()

    protected abstract fun onFail(exception: HornyException)

    protected abstract fun onVerified()
}
