package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the game's latest announcement was published (seconds; 0 when there is none). The SDK
 * forwards it to the game as it is.
 */
@Serializable
data class AnnouncementInfoResponse(
    @SerialName("publish_time") val publishTime: Long = 0,
)
