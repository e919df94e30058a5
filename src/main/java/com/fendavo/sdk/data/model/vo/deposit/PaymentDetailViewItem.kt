/*
 * Wraps a parsed off-app payment detail with its purchase text, one subclass per detail kind, so
 * each kind can be shown with its own fields.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import kotlinx.serialization.Serializable

/**
 * A payment to finish outside the app (a convenience-store barcode or a virtual ATM account) and
 * the text naming what it buys.
 */
@Serializable
sealed class PaymentDetailViewItem {
    /**
     * Every kind carries the purchase text, so it can be shown without checking the kind.
     */
    abstract val buyItem: String

    @Serializable
    data class OenPaySupermarketBarcode(
        val item: DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode,
        override val buyItem: String,
    ) : PaymentDetailViewItem()

    @Serializable
    data class OenPayVaccount(
        val item: DepositResultItem.PaymentDetailItem.OenPayVaccount,
        override val buyItem: String,
    ) : PaymentDetailViewItem()
}
