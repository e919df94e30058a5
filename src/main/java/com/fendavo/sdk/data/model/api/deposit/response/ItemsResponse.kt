/*
 * Holds a decoded item list and its count; absent fields default to 0 and an empty list, and count
 * is not checked against items.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

@Serializable
data class ItemsResponse(
    val count: Int = 0,
    val items: List<ItemData> = emptyList()
)
