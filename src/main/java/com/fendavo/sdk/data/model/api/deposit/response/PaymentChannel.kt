/*
 * Maps each channel key of a payment answer to the serializer for its DepositResultItem kind, so
 * the caller can read the entry's value into the right type with one lookup.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.DeserializationStrategy

/**
 * The keys of a ChannelInfoResponse's channel entry and the kind of DepositResultItem each holds.
 */
enum class PaymentChannel(val key: String, val deserializer: DeserializationStrategy<out DepositResultItem>) {
    URL("url", DepositResultItem.WebItem.URLItem.serializer()),
    OEN_URL("oen_url", DepositResultItem.WebItem.OENURLItem.serializer()),
    BROWSER_URL("browser_url", DepositResultItem.WebItem.BrowserURLItem.serializer()),
    FORM("form", DepositResultItem.WebItem.FormItem.serializer()),
    OEN_SUPERMARKET_BARCODE("oen_supermarket_barcode", DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode.serializer()),
    OEN_VACCOUNT("oen_vaccount", DepositResultItem.PaymentDetailItem.OenPayVaccount.serializer()),
    ;

    /**
     * For example, "form" gives FormItem's serializer, while an unmatched key gives URLItem's, so
     * that entry's value must still hold a url field to parse.
     */
    companion object {
        /**
         * An unknown key is read as a plain payment page.
         */
        fun getDeserializerByKey(key: String): DeserializationStrategy<out DepositResultItem> =
            entries.firstOrNull { it.key == key }?.deserializer ?: URL.deserializer
    }
}
