/*
 * Serializable record of one coin entry from the server, mapping snake_case JSON keys to Kotlin
 * properties.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Timestamps stay raw Long values; nothing here converts their units.
 */
@Serializable
data class HCoinItem(
    val id: Long,

    @SerialName("user_id")
    val userId: String,

    @SerialName("h_coin_kind")
    val hCoinKind: Int,

    @SerialName("h_coin_count")
    val hCoinCount: Long,

    @SerialName("expiry_time")
    val expiryTime: Long,

    @SerialName("created_time")
    val createdTime: Long,

    @SerialName("updated_time")
    val updatedTime: Long,
)
