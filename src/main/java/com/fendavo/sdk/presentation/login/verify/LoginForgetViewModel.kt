/*
 * Fills in ForgetViewModel's hooks for the login flow, so each outcome of the forgot-password page
 * becomes one LoginNavigationManager command.
 */
package com.fendavo.sdk.presentation.login.verify

import com.fendavo.sdk.R
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.verify.ForgetViewModel

/**
 * The forgot-password page of the login flow: a reset shows ForgetSuccess (back to the login
 * page), a failure ForgetFail.
 */
class LoginForgetViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
) : ForgetViewModel() {
    /**
     * Leaves the page through the shared back command.
     */
    override fun back() = navigationManager.navigate(LoginNavigationDirections.back)

    /**
     * The captcha page was unreachable; shows a fixed text, not an exception's.
     */
    override fun hostFail() = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.HostFail(StringValue.StringResource(R.string.common_fail_verfiy)))
    )

    /**
     * The result page shows the exception's own text as ForgetFail.
     */
    override fun onFail(exception: HornyException) = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.ForgetFail(exception.toStringValue()))
    )

    /**
     * Success always shows the fixed forgot_password_reset_success_text resource.
     */
    override fun onReset() = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.ForgetSuccess(StringValue.StringResource(R.string.forgot_password_reset_success_text)))
    )
}
