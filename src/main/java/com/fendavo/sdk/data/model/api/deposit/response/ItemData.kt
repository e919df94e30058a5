/*
 * Holds one decoded item; missing content becomes an empty list, and placementId is read from the
 * JSON key placement_id.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ItemData(
    val id: Int,
    val type: Int,
    val content: List<ItemContent> = emptyList(),
    @SerialName("placement_id") val placementId: Int
)
