/*
 * Parses the user's subscriptions; both the list and its entries may be null, and every field of
 * an entry is 0 when absent.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * The user's party cards: id, type 2 bought, 3 monthly; times in seconds.
 */
@Serializable
data class SubscriptionsResponse(
    val subscriptions: List<Subscription?>? = null,
) {
    @Serializable
    data class Subscription(
        val id: Int = 0,
        val type: Int = 0,
        val end_time: Long = 0,
        val stop_time: Long = 0,
        val next_time: Long = 0,
    )
}
