/*
 * Fills in VerifyEmailViewModel's hooks for an account just registered. Unlike the login variant
 * it copies the e-mail into its own state once, in init, and ends in a result page instead of a
 * login.
 */
package com.fendavo.sdk.presentation.login.verify

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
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
 * Verifies the e-mail of a just registered account; a verified e-mail shows RegisterSuccess.
 */
class RegisterVerifyEmailViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
) : VerifyEmailViewModel() {
    private val _state = mutableStateOf(VerifyEmailViewState())
    /**
     * Holds an empty e-mail until init runs.
     */
    val state: State<VerifyEmailViewState> = _state

    /** Fills in the e-mail of the stored login (the new account). */
    fun init() {
        // A missing stored login gives an empty e-mail; a later change of the login is not picked
        // up until init runs again.
        _state.value = VerifyEmailViewState(getLoginResultUseCase.execute()?.email.orEmpty())
    }

    override fun back() = navigationManager.navigate(LoginNavigationDirections.back)

    override fun hostFail() = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.HostFail(StringValue.StringResource(R.string.common_fail_verfiy)))
    )

    /**
     * Failures show RegisterFail with the exception's text.
     */
    override fun onFail(exception: HornyException) = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.RegisterFail(exception.toStringValue()))
    )

    /**
     * Success shows the fixed register_success_text resource and does not log in here.
     */
    override fun onVerified() = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.RegisterSuccess(StringValue.StringResource(R.string.register_success_text)))
    )
}
