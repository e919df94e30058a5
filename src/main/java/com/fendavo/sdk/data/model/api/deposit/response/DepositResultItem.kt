/*
 * Models the next step after a payment request as a sealed hierarchy, so a when over it covers
 * every kind; PaymentChannel picks the subclass that a channel entry is parsed into.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * What a payment asks the app to do next: open a payment page (WebItem) or show the details of a
 * payment finished outside the app (PaymentDetailItem). The key of the channel entry in a
 * ChannelInfoResponse names the kind (PaymentChannel).
 */
@Serializable
sealed class DepositResultItem {
    /**
     * A payment page; openBrowser sends it to the external browser.
     */
    @Serializable
    sealed class WebItem : DepositResultItem() {
        abstract val url: String
        /**
         * Declared in the body, so it is left out of the data classes' equals, hashCode and copy;
         * copying an item resets it to false.
         */
        var openBrowser: Boolean = false

        @Serializable
        data class URLItem(override val url: String) : WebItem()

        /**
         * Has the same shape as URLItem; only the channel key that chose it tells the two apart.
         */
        @Serializable
        data class OENURLItem(override val url: String) : WebItem()

        @Serializable
        data class BrowserURLItem(override val url: String) : WebItem()

        /**
         * A form posted to url (its action) with params, through the page's openPayment script.
         */
        @Serializable
        data class FormItem(override val url: String, val params: Map<String, String> = emptyMap()) : WebItem()
    }

    /**
     * Payments finished outside the app carry what the user needs in order to pay, not a page to
     * open.
     */
    @Serializable
    sealed class PaymentDetailItem : DepositResultItem() {
        /**
         * A convenience-store payment: the code to show at the counter.
         */
        @Serializable
        data class OenPaySupermarketBarcode(val cvs_code: String) : PaymentDetailItem()

        /**
         * A virtual bank account to transfer the amount to.
         */
        @Serializable
        data class OenPayVaccount(val bank_name: String, val bank_code: String, val account: String) : PaymentDetailItem()
    }
}
