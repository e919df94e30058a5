package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * One entry of a package: its type and id (e.g. a coin kind), how many, its rewards and the
 * coupons it gives.
 */
@Serializable
data class PackContentItem(
    val type: Int,
    val id: Int,
    val count: Int,
    val rewards: List<RewardItem>? = null,
    val coupons: List<CouponDetail>? = null,
)
