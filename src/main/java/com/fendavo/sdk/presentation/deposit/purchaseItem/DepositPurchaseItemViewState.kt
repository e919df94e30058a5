/*
 * Immutable UI state for the deposit purchase-item screen, where some defaults are computed from
 * parameters declared earlier in the constructor.
 */
package com.fendavo.sdk.presentation.deposit.purchaseItem

import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.getAllChannelsOfEachCompany
import com.fendavo.sdk.data.model.vo.deposit.PurchaseViewItem
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState

/**
 * Defaults are evaluated in parameter order, so the payment options come from viewItem's data, and
 * selectedChannel is the first channel for the selected option's payment type, or null if any link
 * is missing. copy() does not recompute these defaults, so changing selectedOptionItem through
 * copy leaves the old selectedChannel.
 */
data class DepositPurchaseItemViewState(
    val viewItem: PurchaseViewItem? = null,
    val paymentOptionDataItems: List<PaymentOptionItemState> =
        PaymentOptionItemState.amountPackToPaymentOptionItemStates(viewItem?.data),

    val useAccountLevel: Boolean = false,
    val selectedOptionItem: PaymentOptionItemState? = null,
    val selectedChannel: Channel? = selectedOptionItem?.paymentType?.let { getAllChannelsOfEachCompany(it)?.firstOrNull() },
    val page: PurchaseItemViewPage = PurchaseItemViewPage.Main,

    val coupons: List<Coupon> = emptyList(),
    val selectedCoupon: Coupon? = null,
    val invoiceState: InvoiceState = InvoiceState(),
)
