package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * The party cards on sale.
 */
@Serializable
data class PartyCardResponse(
    val passes: List<PartyCard> = emptyList(),
)
