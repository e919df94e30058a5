package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * One coupon.
 */
@Serializable
data class CouponDetailResponse(
    val coupon: CouponDetail? = null,
)
