/*
 * Lists what the forgot-password page can ask of ForgetViewModel: go back, report a failed captcha
 * page, request a reset code or set the new password.
 */
package com.fendavo.sdk.presentation.util.verify

import com.fendavo.sdk.ui.until.component.TokenType

sealed class ForgetAction {
    /**
     * Handled by the view model's back hook.
     */
    object BackAction : ForgetAction()

    /**
     * Sends a reset code to the account's e-mail; the captcha token confirms the request.
     */
    class OnSendVerifyCodeAction(val account: String, val tokenType: TokenType, val token: String) : ForgetAction()

    /**
     * The captcha page could not be reached.
     */
    object CloudFlareHostFail : ForgetAction()

    /**
     * Sets the new password with the code from the e-mail.
     */
    class ResetAction(val password: String, val verifyCode: String, val tokenType: TokenType, val token: String) : ForgetAction()
}
