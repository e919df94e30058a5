package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * One package: its image, what it contains and how it can be paid, by payment type.
 */
@Serializable
data class AmountPack(
    val id: Int,
    val amount_image: String? = null,
    val pack_content: List<PackContentItem>? = null,
    val payment_types: Map<String, PaymentType> = emptyMap(),
) {
    /**
     * The payment types with only the channels that are shown (Channel.isShow); companies and
     * types left without a channel are dropped.
     */
    val filteredPaymentTypes: Map<String, PaymentType>
        get() = payment_types
            .mapValues { (_, type) ->
                PaymentType(type.companies.mapValues { (_, company) -> Company(company.channels.filter { it.isShow() }) }
                    .filterValues { it.channels.isNotEmpty() })
            }
            .filterValues { it.companies.isNotEmpty() }
}
