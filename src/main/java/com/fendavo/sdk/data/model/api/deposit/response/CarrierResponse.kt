package com.fendavo.sdk.data.model.api.deposit.response

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import kotlinx.serialization.Serializable

/**
 * The user's saved invoice preference, if any.
 */
@Serializable
data class CarrierResponse(
    val carrier: Carrier? = null,
)
