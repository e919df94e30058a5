/*
 * Catalog entry pairing a numeric id and type with a resource path.
 */
package com.fendavo.sdk.data.model

data class MarketItem(
    val id: Int,
    val type: Int,
    val path: String
)
