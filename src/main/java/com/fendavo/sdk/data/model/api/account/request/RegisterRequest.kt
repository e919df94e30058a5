package com.fendavo.sdk.data.model.api.account.request

import com.fendavo.sdk.config.Config
import kotlinx.serialization.Serializable

/**
 * Registers an account; birthday is in seconds. A bind token names the guest account whose game
 * account the new account takes over.
 */
@Serializable
data class RegisterRequest(
    val client_id: String,
    val account: String,
    val password: String,
    val birthday: Long? = null,
    val auth_kind: Int,
    val bind_account_token: String? = null,
) {
    companion object {
        fun create(account: String, password: String, birthday: Long?, authKind: Int, bindAccountToken: String?) =
            RegisterRequest(Config.unityConfig.clientID, account, password, birthday, authKind, bindAccountToken)
    }
}
