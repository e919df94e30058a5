package com.fendavo.sdk.data.model.api.account.request

import com.fendavo.sdk.config.Config
import kotlinx.serialization.Serializable

/**
 * Gives the logged-in account a game account of the running game: the guest's, when guest_token
 * names a guest login, else a new one.
 */
@Serializable
data class BindingRequest(
    val client_id: String,
    val guest_token: String,
) {
    companion object {
        fun create(guestToken: String) = BindingRequest(Config.unityConfig.clientID, guestToken)
    }
}
