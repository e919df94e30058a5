package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * One image of an item: its position (1 is the main image) and its storage path.
 */
@Serializable
data class ItemContent(
    val position: Int,
    val content: String,
)
