package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The game account now bound to the user.
 */
@Serializable
data class BindResponse(
    @SerialName("game_id") val gameId: String,
)
