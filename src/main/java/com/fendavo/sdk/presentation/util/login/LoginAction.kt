/*
 * Actions of the e-mail login page; only LoginClickAction carries data: the e-mail and password
 * plus the captcha token and its TokenType.
 */
package com.fendavo.sdk.presentation.util.login

import com.fendavo.sdk.ui.until.component.TokenType

sealed class LoginAction {
    object BackAction : LoginAction()

    /**
     * Opens the forgot-password page.
     */
    object ForgetPasswordAction : LoginAction()

    /**
     * The captcha page could not be reached.
     */
    object CloudFlareHostFail : LoginAction()

    /**
     * Logs in with e-mail and password; the captcha token confirms the request.
     */
    class LoginClickAction(val email: String, val password: String, val tokenType: TokenType, val token: String) : LoginAction()
}
