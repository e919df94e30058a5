package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * The packages on sale, by key.
 */
@Serializable
data class AmountsResponse(
    val amounts: Map<String, AmountPack>? = null,
)
