/*
 * Parses one price of a party card. Both prices stay as the server's strings, not numbers; a
 * missing origin_amount becomes empty and missing extras become null.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * A price of a party card: its deposit type, period and unit, the amount and the amount before
 * discount, and an optional bonus.
 */
@Serializable
data class Amount(
    val type: Int,
    val period: Int,
    val amount: String,
    val unit: Int,
    val origin_amount: String = "",
    val extras: Extras? = null,
) {
    @Serializable
    data class Extras(val bonus: Bonus? = null)

    @Serializable
    data class Bonus(val is_active: Boolean? = null)
}
