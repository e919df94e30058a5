/*
 * Sends the register form of a Qoo sign-in to the backend together with the code from the
 * redirect, and maps each page action to one LoginNavigationManager command. init must run before
 * the register click, since register sends whatever qooCode holds at that moment. The request and
 * the bind run in viewModelScope and end in verifyEmailRegister or QooRegisterFail.
 */
package com.fendavo.sdk.presentation.login.qoo

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.BindGameIdUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.RegisterOAuthUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.register.RegisterAction
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.ui.until.component.TokenState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/**
 * Registers the e-mail account of a Qoo sign-in the backend does not know yet (route
 * qoo/register/{QooCode}). The new login gets the running game bound and goes on to verify its
 * e-mail, as a register of the login flow does; a failure shows QooRegisterFail.
 */
class QooRegisterViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
    private val registerOAuthUseCase: RegisterOAuthUseCase = RegisterOAuthUseCase(),
    private val bindGameIdUseCase: BindGameIdUseCase = BindGameIdUseCase(),
) : ViewModel() {
    private val _tokenState = mutableStateOf(TokenState())
    val tokenState: State<TokenState> = _tokenState

    private var qooCode = ""

    /** The code of the Qoo redirect, read from the page's route. */
    fun init(qooCode: String) {
        this.qooCode = qooCode
    }

    fun submitAction(action: RegisterAction) {
        when (action) {
            // Pops the register page through the shared back command.
            RegisterAction.BackAction -> navigationManager.navigate(LoginNavigationDirections.back)
            // The captcha page was unreachable; the result page shows the fixed common_fail_verfiy
            // text, not an exception's.
            RegisterAction.CloudFlareHostFail -> navigationManager.navigate(
                LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.HostFail(StringValue.StringResource(R.string.common_fail_verfiy)))
            )
            is RegisterAction.RegisterClickAction -> register(action)
        }
    }

    private fun register(action: RegisterAction.RegisterClickAction) {
        viewModelScope.launch {
            // Unlike the e-mail register, no captcha token is sent; the Qoo code goes last, after
            // AuthKind.QOO.
            val register = registerOAuthUseCase.execute(action.birthday, action.email, action.password, AuthKind.QOO, qooCode).last()
            // A failed register stops here and shows QooRegisterFail with the exception's text.
            if (register !is Result.Success) return@launch onFail((register as Result.Error).exception)
            // As after a Qoo login: a blank game_id binds the running game, otherwise the register
            // result stands in, so only a bind Error fails.
            val bound = if (register.data.user_info.game_id.isBlank()) bindGameIdUseCase.execute("").last() else register
            // Any other final bind value goes on to verify the new account's e-mail.
            if (bound is Result.Error) onFail(bound.exception)
            else navigationManager.navigate(LoginNavigationDirections.verifyEmailRegister)
        }
    }

    private fun onFail(exception: HornyException) = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.QooRegisterFail(exception.toStringValue()))
    )
}
