package com.fendavo.sdk.data.model.api.deposit.request

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import kotlinx.serialization.Serializable

/**
 * Buys or subscribes to a party card amount (its deposit id, period and unit).
 */
@Serializable
data class PurchaseRequest(
    val carrier: Carrier? = null,
    val deposit_id: Int,
    val period: Int,
    val unit: Int,
)
