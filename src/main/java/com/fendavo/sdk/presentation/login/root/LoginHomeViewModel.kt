/*
 * Maps each login home choice straight to one LoginNavigationManager command and keeps no state of
 * its own.
 */
package com.fendavo.sdk.presentation.login.root

import androidx.lifecycle.ViewModel
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.login.OAuthType

/**
 * The login home: each choice opens its page. isTakeOver is read by the home view, which then
 * offers only the e-mail login and register.
 */
class LoginHomeViewModel(
    val isTakeOver: Boolean = false,
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
) : ViewModel() {

    /**
     * isTakeOver plays no part here; every choice navigates at once.
     */
    fun submitAction(action: LoginHomeAction) {
        // Both inner when expressions are exhaustive over their types, so a new OAuthType or
        // TermsType value will not compile until it is given a route here.
        navigationManager.navigate(
            when (action) {
                is LoginHomeAction.LoginAction -> when (action.oAuthType) {
                    OAuthType.HORNY -> LoginNavigationDirections.login
                    OAuthType.QOO -> LoginNavigationDirections.qoo
                    OAuthType.GUEST -> LoginNavigationDirections.guest
                }
                LoginHomeAction.RegisterAction -> LoginNavigationDirections.register
                is LoginHomeAction.TermsAction -> when (action.termType) {
                    // Each policy type has its own route under terms.
                    TermsType.PP -> LoginNavigationDirections.terms.pp
                    TermsType.TOS -> LoginNavigationDirections.terms.tos
                    TermsType.TOU -> LoginNavigationDirections.terms.tou
                }
            }
        )
    }
}
