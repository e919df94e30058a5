/*
 * Built like BindingLoginViewModel: a Compose TokenState for the captcha view, the shared
 * BindingNavigationManager for moves, and one coroutine for each register click. Unlike the login
 * page, it has no take-over branch and always registers with AuthKind.HORNY. Success always leads
 * to the verify page, not straight to a result.
 */
package com.fendavo.sdk.presentation.binding.register

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.RegisterUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.login.login.LoginViewModel
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.register.RegisterAction
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.ui.until.component.TokenState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/**
 * The register page of the binding flow. The stored guest login's token goes with the register
 * as its bind token, so the new account (stored as the login) takes the guest's game account; it
 * then goes on to verify its e-mail. A refused captcha keeps the page and asks for a new one;
 * other failures show RegisterFail.
 */
class BindingRegisterViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager,
    private val registerUseCase: RegisterUseCase = RegisterUseCase(),
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
) : ViewModel() {
    /**
     * tokenFail and reTryWebView drive the captcha view. Only init and onFail change them.
     */
    private val _tokenState = mutableStateOf(TokenState())
    val tokenState: State<TokenState> = _tokenState

    /** The page starts again with no refused captcha. */
    fun init() {
        _tokenState.value = TokenState()
    }

    fun submitAction(action: RegisterAction) {
        when (action) {
            RegisterAction.BackAction -> navigationManager.navigate(BindingNavigationDirections.back)
            // When the Cloudflare check page cannot load, the flow goes straight to HostFail with
            // the common verify-failed text.
            RegisterAction.CloudFlareHostFail -> navigationManager.navigate(
                BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.HostFail(StringValue.StringResource(R.string.common_fail_verfiy)))
            )
            is RegisterAction.RegisterClickAction -> register(action)
        }
    }

    private fun register(action: RegisterAction.RegisterClickAction) {
        // Read before the coroutine starts, because the register stores the new account as the
        // login. Without a stored login, "" goes on as the bind token.
        val guestToken = getLoginResultUseCase.execute()?.token.orEmpty()
        // viewModelScope cancels the register if the ViewModel is cleared while it runs.
        viewModelScope.launch {
            // last() waits for RegisterUseCase to finish and keeps only its final result.
            val register = registerUseCase.execute(
                action.birthday, action.token, action.tokenType, action.email, action.password, AuthKind.HORNY, guestToken
            ).last()
            // Anything but an Error opens the verify/register page.
            if (register is Result.Error) onFail(register.exception)
            else navigationManager.navigate(BindingNavigationDirections.verifyEmailRegister)
        }
    }

    private fun onFail(exception: HornyException) {
        // The page uses the same set of refused-captcha codes as the login pages, so the captcha
        // is asked for again instead of leaving.
        if (exception.code in LoginViewModel.CAPTCHA_REFUSED) {
            // Raising reTryWebView makes each refusal a new Compose state, even when tokenFail was
            // already true, so the captcha view reloads every time.
            _tokenState.value = _tokenState.value.let { it.copy(tokenFail = true, reTryWebView = it.reTryWebView + 1) }
            return
        }
        // The result screen shows exception.toStringValue() as its message.
        navigationManager.navigate(BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.RegisterFail(exception.toStringValue())))
    }
}
