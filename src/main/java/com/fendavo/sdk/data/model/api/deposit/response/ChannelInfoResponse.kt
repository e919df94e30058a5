package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A payment: channel holds one entry whose key names the payment channel; url is the payment
 * page; the flags say whether it is shown as a QR code page or opened in the browser.
 */
@Serializable
data class ChannelInfoResponse(
    val channel: JsonElement,
    val url: String = "",
    val cash_amount: String = "",
    val cash_kind: Int = 0,
    val isChannelForQrcode: Boolean = false,
    val isChannelOpenBrowserExternally: Boolean = false,
)
