/*
 * Sends the register form with its captcha token and maps each page action to one
 * LoginNavigationManager command. After a register that is not an Error, the running game is
 * always bound, then the page moves to e-mail verification. Failures go through onFail, which
 * either flags the captcha in tokenState so the page can redo it or leaves for the RegisterFail
 * result.
 */
package com.fendavo.sdk.presentation.login.register

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.BindGameIdUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.RegisterUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.login.login.LoginViewModel
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.register.RegisterAction
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.ui.until.component.TokenState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/**
 * The register page of the login flow. The new account (stored as the login) gets the running
 * game bound, as a login does, and then goes on to verify its e-mail. A refused captcha keeps the
 * page and asks for a new one; other failures show RegisterFail.
 */
class LoginRegisterViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
    private val registerUseCase: RegisterUseCase = RegisterUseCase(),
    private val bindGameIdUseCase: BindGameIdUseCase = BindGameIdUseCase(),
) : ViewModel() {
    private val _tokenState = mutableStateOf(TokenState())
    val tokenState: State<TokenState> = _tokenState

    /** The page starts again with no refused captcha. */
    fun init() {
        // Without it, tokenFail and reTryWebView from an earlier refusal stay in place.
        _tokenState.value = TokenState()
    }

    fun submitAction(action: RegisterAction) {
        when (action) {
            RegisterAction.BackAction -> navigationManager.navigate(LoginNavigationDirections.back)
            RegisterAction.CloudFlareHostFail -> navigationManager.navigate(
                LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.HostFail(StringValue.StringResource(R.string.common_fail_verfiy)))
            )
            is RegisterAction.RegisterClickAction -> register(action)
        }
    }

    private fun register(action: RegisterAction.RegisterClickAction) {
        viewModelScope.launch {
            // AuthKind.HORNY marks an e-mail account; the last argument is left empty.
            val register = registerUseCase.execute(
                action.birthday, action.token, action.tokenType, action.email, action.password, AuthKind.HORNY, ""
            ).last()
            // Only an Error stops; any other final value goes on to bind.
            if (register is Result.Error) return@launch onFail(register.exception)
            // Binds whatever game_id the new account has, unlike the Qoo pages, which bind only
            // when game_id is blank.
            when (val bind = bindGameIdUseCase.execute("").last()) {
                is Result.Error -> onFail(bind.exception)
                else -> navigationManager.navigate(LoginNavigationDirections.verifyEmailRegister)
            }
        }
    }

    private fun onFail(exception: HornyException) {
        if (exception.code in LoginViewModel.CAPTCHA_REFUSED) {
            // reTryWebView grows by one per refusal, so a second refusal still gives a state
            // unequal to the first; mutableStateOf's structural equality would otherwise skip the
            // update and the page would not recompose.
            _tokenState.value = _tokenState.value.let { it.copy(tokenFail = true, reTryWebView = it.reTryWebView + 1) }
            return
        }
        // Any other code leaves the page for the RegisterFail result.
        navigationManager.navigate(LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.RegisterFail(exception.toStringValue())))
    }
}
