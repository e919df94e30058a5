package com.fendavo.sdk.data.model.api.account.request

import com.fendavo.sdk.config.Config
import kotlinx.serialization.Serializable

/**
 * Logs an account of the given auth kind in to the running game.
 */
@Serializable
data class LoginRequest(
    val client_id: String,
    val auth_kind: Int,
    val account: String,
    val password: String,
) {
    companion object {
        fun create(authKind: Int, account: String, password: String) =
            LoginRequest(Config.unityConfig.clientID, authKind, account, password)
    }
}
