package com.fendavo.sdk.data.model.api.deposit.request

import kotlinx.serialization.Serializable

/**
 * Asks for the status of an order.
 */
@Serializable
data class DepositStatusRequest(
    val order_id: String,
)
