/*
 * Describes how the buyer wants the invoice delivered; payment requests send it, and the saved
 * preference is read back in the same shape.
 */
package com.fendavo.sdk.data.model.api.deposit.both

import kotlinx.serialization.Serializable

/**
 * The invoice preference: carrier_type 0 means none; email receives the invoice; barcode is the
 * mobile barcode carrier, lovecode the donation code.
 */
@Serializable
data class Carrier(
    val carrier_type: Int = 0,
    val email: String = "",
    val barcode: Barcode? = null,
    val lovecode: LoveCode? = null,
) {
    /**
     * Each code sits in its own small object, matching the nested JSON.
     */
    @Serializable
    data class Barcode(val barcode: String? = null)

    @Serializable
    data class LoveCode(val lovecode: String? = null)
}
