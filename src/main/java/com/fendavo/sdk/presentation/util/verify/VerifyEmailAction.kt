/*
 * Lists what the verify-email page can ask of VerifyEmailViewModel: go back, report a failed
 * captcha page, send a code again or confirm the code.
 */
package com.fendavo.sdk.presentation.util.verify

import com.fendavo.sdk.ui.until.component.TokenType

sealed class VerifyEmailAction {
    /**
     * Handled by the view model's back hook.
     */
    object BackAction : VerifyEmailAction()

    /**
     * Sends (again) a verification code to the e-mail; the captcha token confirms the request.
     */
    class ResendAction(val email: String, val tokenType: TokenType, val token: String) : VerifyEmailAction()

    /**
     * The captcha page could not be reached.
     */
    object CloudFlareHostFail : VerifyEmailAction()

    /**
     * Confirms the e-mail with the code it received.
     */
    class ConfirmAction(val email: String, val verifyCode: String, val tokenType: TokenType, val token: String) : VerifyEmailAction()
}
