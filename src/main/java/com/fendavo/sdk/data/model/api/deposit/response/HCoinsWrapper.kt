package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A total of HCoins and the items it is made of.
 */
@Serializable
data class HCoinsWrapper(
    val total: Long = 0,
    @SerialName("h_coins") val hCoins: List<HCoinItem>? = null,
)
