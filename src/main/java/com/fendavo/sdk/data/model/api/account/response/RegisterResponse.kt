/*
 * Parses the answer to creating an account, which has the same shape as a login and is converted
 * the same way.
 */
package com.fendavo.sdk.data.model.api.account.response

import com.fendavo.sdk.data.model.unity.LoginResult
import kotlinx.serialization.Serializable

/**
 * A new account, logged in as [LoginResponse] is.
 */
@Serializable
data class RegisterResponse(
    val token: String,
    val refresh_token: String = "",
    val user_info: LoginResponse.UserInfo,
)

fun RegisterResponse.toLoginResult(): LoginResult = user_info.toLoginResult(token, refresh_token)
