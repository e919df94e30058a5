/*
 * Fills in VerifyEmailViewModel's hooks for a login that still needs its e-mail verified, reading
 * the address from the stored login rather than holding it. Set isTakeOver before verification can
 * finish, since onVerified passes it on.
 */
package com.fendavo.sdk.presentation.login.verify

import androidx.compose.runtime.State
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.verify.VerifyEmailViewModel
import com.fendavo.sdk.presentation.util.verify.VerifyEmailViewState

/**
 * Verifies the e-mail of an account that has just logged in; the verified login is finished as
 * LoginViewModel finishes one.
 */
class LoginVerifyEmailViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
) : VerifyEmailViewModel() {
    /** Set by the page from LoginActivity's take-over extra. */
    var isTakeOver: Boolean = false

    /** The e-mail of the stored login, read whenever the page composes. */
    val state: State<VerifyEmailViewState> = object : State<VerifyEmailViewState> {
        // Calls the use case on each read and falls back to an empty e-mail when no login is
        // stored; as this is no snapshot state, a later change of the login does not by itself
        // recompose the page.
        override val value get() = VerifyEmailViewState(getLoginResultUseCase.execute()?.email.orEmpty())
    }

    override fun back() = navigationManager.navigate(LoginNavigationDirections.back)

    override fun hostFail() = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.HostFail(StringValue.StringResource(R.string.common_fail_verfiy)))
    )

    /**
     * Failures show LoginFail, not a register result.
     */
    override fun onFail(exception: HornyException) = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.LoginFail(exception.toStringValue()))
    )

    /**
     * loggedIn takes the take-over flag, which stays false unless the page set it.
     */
    override fun onVerified() = navigationManager.navigate(LoginNavigationDirections.loggedIn(isTakeOver))
}
