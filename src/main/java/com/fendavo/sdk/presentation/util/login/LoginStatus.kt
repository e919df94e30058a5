/*
 * Three cases; only Binding carries data, and its loginResult may be null.
 */
package com.fendavo.sdk.presentation.util.login

import com.fendavo.sdk.data.model.unity.LoginResult

/**
 * Why the user logs in: a plain login, a take-over of another account, or binding the guest
 * account held in [Binding.loginResult] to the account being logged in.
 */
sealed class LoginStatus {
    object Login : LoginStatus()
    object Takeover : LoginStatus()
    data class Binding(val loginResult: LoginResult?) : LoginStatus()
}
