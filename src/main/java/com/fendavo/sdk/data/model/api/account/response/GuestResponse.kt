/*
 * Turns the server's guest login answer into the LoginResult the SDK keeps, always flagged as a
 * guest, with an empty e-mail and an unknown auth kind; game_id becomes gameAccount.
 */
package com.fendavo.sdk.data.model.api.account.response

import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.presentation.login.AuthKind
import kotlinx.serialization.Serializable

/**
 * A new guest login with its own game account.
 */
@Serializable
data class GuestResponse(
    val token: String,
    val refresh_token: String = "",
    val game_id: String,
)

fun GuestResponse.toLoginResult(): LoginResult = LoginResult(
    token = token,
    gameAccount = game_id,
    email = "",
    authKind = AuthKind.UNKNOWN.id,
    isGuestLogin = true,
    refreshToken = refresh_token,
)
