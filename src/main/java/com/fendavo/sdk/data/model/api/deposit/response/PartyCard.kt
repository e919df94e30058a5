package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * A party card (pass): its prices and what it shows it contains.
 */
@Serializable
data class PartyCard(
    val id: Int,
    val amounts: List<Amount> = emptyList(),
    val show_pack: List<PackContentItem>? = null,
)
