/*
 * Both register view models handle these: BackAction leaves through the back command,
 * CloudFlareHostFail shows a HostFail result, and RegisterClickAction submits the form.
 */
package com.fendavo.sdk.presentation.util.register

import com.fendavo.sdk.ui.until.component.TokenType

sealed class RegisterAction {
    object BackAction : RegisterAction()

    /**
     * The captcha page could not be reached.
     */
    object CloudFlareHostFail : RegisterAction()

    /**
     * Registers the account; birthday is epoch milliseconds (UTC), or null when not given.
     */
    class RegisterClickAction(
        val email: String,
        val password: String,
        val birthday: Long?,
        val tokenType: TokenType,
        val token: String,
    ) : RegisterAction()
}
