/*
 * Actions sent to QooLoginViewModel.submitAction; the only one carries the redirect URL.
 */
package com.fendavo.sdk.presentation.login.qoo

sealed class QooLoginAction {
    /**
     * The sign-in page redirected back to the SDK with this URL.
     */
    data class OnWebPageFinish(val url: String) : QooLoginAction()
}
