package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * A way to pay, with the companies that offer it.
 */
@Serializable
data class PaymentType(
    val companies: Map<String, Company>,
)

/**
 * Every channel of every company of the payment type, in order.
 */
fun getAllChannelsOfEachCompany(paymentType: PaymentType): List<Channel> =
    paymentType.companies.values.flatMap { it.channels }
