package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * A way to pay, with the companies that offer it.
 */
@Serializable
data class PaymentType(
    val companies: Map<String, Company>,
)
