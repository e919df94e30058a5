/*
 * Choices on the login home page; LoginHomeViewModel.submitAction turns each into a route.
 */
package com.fendavo.sdk.presentation.login.root

import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.login.OAuthType

sealed class LoginHomeAction {
    /**
     * A login method was chosen: e-mail (HORNY), QOO or GUEST.
     */
    data class LoginAction(val oAuthType: OAuthType) : LoginHomeAction()

    /**
     * Opens the register page.
     */
    object RegisterAction : LoginHomeAction()

    /**
     * Opens one policy page.
     */
    data class TermsAction(val termType: TermsType) : LoginHomeAction()
}
