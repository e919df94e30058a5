/*
 * Runs the e-mail login page. submitAction maps page actions to navigation, and a login click
 * starts a coroutine that logs in and binds, then checks verification. The page reads the captcha
 * state through tokenState. onFail either marks the token refused and bumps its retry counter, or
 * leaves for the failure screen. init resets that token state when the page starts.
 */
package com.fendavo.sdk.presentation.login.login

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.LoginAndBindUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.VerifyAccountUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.presentation.util.login.LoginStatus
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.ui.until.component.TokenState
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/**
 * The e-mail login page. A login binds the running game to an account that has none
 * (LoginAndBindUseCase); an account whose e-mail is not verified yet goes on to the verify page,
 * any other is finished (LoginNavigationDirections.loggedIn). A refused captcha keeps the page and
 * asks for a new one; other failures show LoginFail.
 */
class LoginViewModel(
    private val isTakeover: Boolean = false,
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
    private val loginAndBindUseCase: LoginAndBindUseCase = LoginAndBindUseCase(),
    private val verifyAccountUseCase: VerifyAccountUseCase = VerifyAccountUseCase(),
) : ViewModel() {
    /**
     * Only init and onFail write this state; the page reads it through tokenState.
     */
    private val _tokenState = mutableStateOf(TokenState())
    val tokenState: State<TokenState> = _tokenState

    /** The page starts again with no refused captcha. */
    fun init() {
        // Without this reset, a captcha refused on an earlier visit would still show tokenFail
        // when the page is shown again with the same view model.
        _tokenState.value = TokenState()
    }

    fun submitAction(action: LoginAction) {
        when (action) {
            LoginAction.BackAction -> navigationManager.navigate(LoginNavigationDirections.back)
            LoginAction.ForgetPasswordAction -> navigationManager.navigate(LoginNavigationDirections.forget)
            LoginAction.CloudFlareHostFail -> navigationManager.navigate(
                LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.HostFail(StringValue.StringResource(R.string.common_fail_verfiy)))
            )
            is LoginAction.LoginClickAction -> login(action)
        }
    }

    private fun login(action: LoginAction.LoginClickAction) {
        // The take-over flag given by the factory decides the status sent with the login; the same
        // flag later picks the loggedIn route.
        val status = if (isTakeover) LoginStatus.Takeover else LoginStatus.Login
        viewModelScope.launch {
            // Waits for the login flow's final value. Only an Error stops here; any other result
            // goes on to the verification check.
            val login = loginAndBindUseCase.execute(action.token, action.email, action.password, status, action.tokenType).last()
            if (login is Result.Error) return@launch onFail(login.exception)
            // A null data or an is_verify other than true sends the user to the verify page; only
            // an explicit true finishes the login.
            when (val verify = verifyAccountUseCase.executeFlow()) {
                is Result.Success -> navigationManager.navigate(
                    if (verify.data?.is_verify == true) LoginNavigationDirections.loggedIn(isTakeover)
                    else LoginNavigationDirections.verifyEmailLogin
                )
                is Result.Error -> onFail(verify.exception)
                // A Loading answer navigates nowhere, which leaves the user on the login page.
                Result.Loading -> Unit
            }
        }
    }

    private fun onFail(exception: HornyException) {
        // Either code in CAPTCHA_REFUSED keeps the user on this page. For example, 71620 sets
        // tokenFail and raises reTryWebView from 0 to 1; any other code leaves for LoginFail.
        if (exception.code in CAPTCHA_REFUSED) {
            // Copying from the current value keeps the counter climbing across repeated refusals,
            // so each refusal produces a new state value even when tokenFail is already true.
            _tokenState.value = _tokenState.value.let { it.copy(tokenFail = true, reTryWebView = it.reTryWebView + 1) }
            return
        }
        navigationManager.navigate(LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.LoginFail(exception.toStringValue())))
    }

    companion object {
        /** The server's answers to a missing or refused captcha token. */
        val CAPTCHA_REFUSED = setOf(71619, 71620)
    }
}
