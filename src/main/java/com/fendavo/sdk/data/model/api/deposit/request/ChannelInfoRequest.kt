package com.fendavo.sdk.data.model.api.deposit.request

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for the payment of a package, with an optional coupon and invoice carrier.
 */
@Serializable
data class ChannelInfoRequest(
    val carrier: Carrier? = null,
    @SerialName("coupon_id") val couponId: Int? = null,
    @SerialName("package_id") val packageId: Int,
)
