/*
 * The state is a single Compose TokenState, read by the captcha view of the page. Navigation goes
 * through the shared BindingNavigationManager. A login click runs two steps in one coroutine:
 * LoginAndBindUseCase to its final result, then VerifyAccountUseCase. Either failure goes to
 * onFail, which tells a refused captcha from other errors.
 */
package com.fendavo.sdk.presentation.binding.login

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.LoginAndBindUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.VerifyAccountUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.login.login.LoginViewModel
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.presentation.util.login.LoginStatus
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.ui.until.component.TokenState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/**
 * The login page of the binding flow: the account logged in to takes the game account of the
 * stored guest login (LoginAndBindUseCase with LoginStatus.Binding; a take-over binds a new one).
 * An account whose e-mail is not verified yet goes on to the verify page, any other shows
 * BindingSuccess. A refused captcha keeps the page and asks for a new one; other failures show
 * BindingFail.
 */
class BindingLoginViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager,
    private val loginAndBindUseCase: LoginAndBindUseCase = LoginAndBindUseCase(),
    private val verifyAccountUseCase: VerifyAccountUseCase = VerifyAccountUseCase(),
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
) : ViewModel() {
    /** Set by BindingActivity from its take-over extra. */
    var isTakeOver: Boolean = false

    /**
     * tokenFail and reTryWebView drive the captcha view. Only init and onFail change them.
     */
    private val _tokenState = mutableStateOf(TokenState())
    val tokenState: State<TokenState> = _tokenState

    /** The page starts again with no refused captcha. */
    fun init() {
        _tokenState.value = TokenState()
    }

    /**
     * Back and forget only navigate. Only a login click starts any work.
     */
    fun submitAction(action: LoginAction) {
        when (action) {
            LoginAction.BackAction -> navigationManager.navigate(BindingNavigationDirections.back)
            LoginAction.ForgetPasswordAction -> navigationManager.navigate(BindingNavigationDirections.forget)
            // When the Cloudflare check page cannot load, the flow goes straight to HostFail with
            // the common verify-failed text; no retry is tried here.
            LoginAction.CloudFlareHostFail -> navigationManager.navigate(
                BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.HostFail(StringValue.StringResource(R.string.common_fail_verfiy)))
            )
            is LoginAction.LoginClickAction -> login(action)
        }
    }

    private fun login(action: LoginAction.LoginClickAction) {
        // The guest login is read before the login replaces it.
        val status = if (isTakeOver) LoginStatus.Takeover else LoginStatus.Binding(getLoginResultUseCase.execute())
        // viewModelScope cancels the work when the ViewModel is cleared, so a login still running
        // is dropped when the page goes away.
        viewModelScope.launch {
            // last() waits for the use case to finish and keeps only its final result, so no
            // Loading is shown from here. It throws NoSuchElementException on a flow that emits
            // nothing.
            val bind = loginAndBindUseCase.execute(action.token, action.email, action.password, status, action.tokenType).last()
            // Stops at the first failure: the account is checked only after the bind has
            // succeeded.
            if (bind is Result.Error) return@launch onFail(bind.exception)
            // executeFlow is awaited directly and gives one Result. An is_verify of false or null
            // leads to the verify page; only true counts as verified.
            when (val verify = verifyAccountUseCase.executeFlow()) {
                is Result.Success -> navigationManager.navigate(
                    if (verify.data?.is_verify == true) BindingNavigationDirections.bound(isTakeOver)
                    else BindingNavigationDirections.verifyEmailLogin
                )
                is Result.Error -> onFail(verify.exception)
                // Loading leaves the page as it is, with no navigation.
                Result.Loading -> Unit
            }
        }
    }

    private fun onFail(exception: HornyException) {
        // The page uses the same set of refused-captcha codes as the ordinary login page, so both
        // treat a refusal the same way.
        if (exception.code in LoginViewModel.CAPTCHA_REFUSED) {
            // Compose state skips a value equal to the old one, so raising reTryWebView (0 to 1,
            // then 2) makes each refusal a new state. The captcha view reloads even when tokenFail
            // was already true.
            _tokenState.value = _tokenState.value.let { it.copy(tokenFail = true, reTryWebView = it.reTryWebView + 1) }
            return
        }
        // Every other code leaves the page for the BindingFail result, carrying
        // exception.toStringValue() as its message.
        navigationManager.navigate(BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.BindingFail(exception.toStringValue())))
    }
}
