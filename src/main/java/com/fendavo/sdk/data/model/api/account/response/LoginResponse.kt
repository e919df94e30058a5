/*
 * Parses the login answer and turns it into a LoginResult; RegisterResponse uses the same UserInfo
 * conversion, so a change here affects both.
 */
package com.fendavo.sdk.data.model.api.account.response

import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.presentation.login.AuthKind
import kotlinx.serialization.Serializable

/**
 * A login: the bearer token, the token that renews it, and the user. game_id is empty until the
 * account is bound to the running game.
 */
@Serializable
data class LoginResponse(
    val token: String,
    val refresh_token: String = "",
    val user_info: UserInfo,
) {
    /**
     * Every field has a default, so an answer that leaves any of them out still parses; auth_kind
     * then falls back to AuthKind.HORNY.
     */
    @Serializable
    data class UserInfo(
        val user_id: String = "",
        val game_id: String = "",
        val email: String = "",
        val auth_kind: Int = AuthKind.HORNY.id,
        val auth_bind_info: List<LoginResult.AuthBindInfo> = emptyList(),
    )
}

fun LoginResponse.toLoginResult(): LoginResult = user_info.toLoginResult(token, refresh_token)

/**
 * showEmail is email, or, when email is empty, the first bound account with a non-empty e-mail, or
 * else null; e.g. email "" with bindings "" and "x" gives "x".
 */
internal fun LoginResponse.UserInfo.toLoginResult(token: String, refreshToken: String) = LoginResult(
    token = token,
    gameAccount = game_id,
    email = email,
    showEmail = email.ifEmpty { auth_bind_info.firstOrNull { it.email.isNotEmpty() }?.email },
    authKind = auth_kind,
    authBindInfo = auth_bind_info,
    refreshToken = refreshToken,
)
