/*
 * Lists the actions a purchase-item screen can send. Four of them carry a coupon, a payment
 * option, an optional channel or an invoice state. The other three are objects that signal a pay
 * click or opening a coupon page.
 */
package com.fendavo.sdk.presentation.deposit.purchaseItem

import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState

sealed class DepositPurchaseItemAction {

    class SelectCoupon( val coupon: Coupon ): DepositPurchaseItemAction()
    class SelectPayMethod( val item: PaymentOptionItemState ): DepositPurchaseItemAction()
    /**
     * The channel is nullable, so this action can also be sent with no channel.
     */
    class SelectChannelAction( val channel: Channel? ): DepositPurchaseItemAction()
    class OnInvoiceStateChange( val state: InvoiceState ): DepositPurchaseItemAction()

    object OnClickPay: DepositPurchaseItemAction()

    object GoSelectCouponPageAction: DepositPurchaseItemAction()

    object GoMainCouponPageAction: DepositPurchaseItemAction()
}
