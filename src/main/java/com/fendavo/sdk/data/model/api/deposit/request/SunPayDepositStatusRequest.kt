package com.fendavo.sdk.data.model.api.deposit.request

import kotlinx.serialization.Serializable

/**
 * Asks for the status of a SunPay order by the message the payment page returned.
 */
@Serializable
data class SunPayDepositStatusRequest(
    val rsamsg: String,
)
