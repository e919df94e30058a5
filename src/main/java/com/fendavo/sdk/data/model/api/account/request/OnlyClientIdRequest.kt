package com.fendavo.sdk.data.model.api.account.request

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.JSON
import kotlinx.serialization.Serializable

/**
 * A request that names only the running game.
 */
@Serializable
data class OnlyClientIdRequest(
    val client_id: String,
) {
    companion object {
        fun createJsonString(): String =
            JSON.encodeJson.encodeToString(serializer(), OnlyClientIdRequest(Config.unityConfig.clientID))
    }
}
