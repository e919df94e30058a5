/*
 * Turns a ChannelInfoResponse into a typed DepositResultItem. The first entry of the channel JSON
 * object supplies both the deserializer, which PaymentChannel picks by the entry's key, and the
 * payload to decode. For QR-code channels, the payload's "url" is first replaced by a front-end QR
 * page URL built from the response's url, amount and cash kind. Decoding failures yield null
 * rather than an exception, and a decoded WebItem takes its openBrowser flag from the response.
 */
package com.fendavo.sdk.domain.usecase.deposit

import android.net.Uri
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.model.api.deposit.response.ChannelInfoResponse
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.api.deposit.response.PaymentChannel
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.orhanobut.logger.Logger
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

class ParseDepositResultItemUseCase {

    val json = JSON.ignoreJson

    fun execute(response: ChannelInfoResponse?): DepositResultItem? {
        if (response == null) {
            return null
        }
        // Only the first entry is used, and an empty channel object gives null; jsonObject throws
        // IllegalArgumentException when channel or the entry's value is not a JSON object.
        val item = response.channel.jsonObject.entries.firstOrNull() ?: return null
        val deserializer = PaymentChannel.getDeserializerByKey(item.key)
        var result = item.value.jsonObject

        if (response.isChannelForQrcode) {
            val qrcodeUrl = buildQrcodeUrl(response)
            val source = result
            // Replace the "url" entry with the QR code page URL, keep the rest
            result = buildJsonObject {
                // Keys keep their source order; if the payload has no "url" key, none is added.
                source.forEach { (key, element) ->
                    if (key == "url") {
                        put(key, JsonPrimitive(qrcodeUrl))
                    } else {
                        put(key, element)
                    }
                }
            }
        }
        return safeDecode(json, deserializer, result)?.also {
            if (it is DepositResultItem.WebItem) {
                it.openBrowser = response.isChannelOpenBrowserExternally
            }
        }
    }

    /**
     * Example: url U, cash_amount 100 and cash_kind 1 give homeHost with its path replaced by the
     * localized QR path, plus ?url=U&amount=100&cashKind=1, with each value percent-encoded by
     * Uri.Builder.
     */
    private fun buildQrcodeUrl(response: ChannelInfoResponse): String {
        val path = ApiConfig.getDepositFEQrcodePath(ApiLanguage.fromLocale().languageCode)
        val qrcodeUrl = Uri
            .parse(Config.apiConfig.homeHost)
            .buildUpon().encodedPath(path)
            .appendQueryParameter("url", response.url)
            .appendQueryParameter("amount", response.cash_amount)
            .appendQueryParameter("cashKind", response.cash_kind.toString())
            .build().toString()
        Logger.d("qrcodeUrl: $qrcodeUrl")
        return qrcodeUrl
    }


    private fun safeDecode(
        json: Json,
        deserializer: DeserializationStrategy<out DepositResultItem>,
        element: JsonElement,
    ): DepositResultItem? {
        // runCatching turns every exception here into null, including ones that are not
        // serialization errors.
        return runCatching {
            json.decodeFromJsonElement(deserializer, element)
        }.getOrNull()
    }
}
