package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * The user's coupons.
 */
@Serializable
data class CouponsResponse(
    val coupons: List<Coupon>? = null,
)
