/*
 * A suspending helper that passes a payment detail item to the view model's setup, so it must be
 * called from a coroutine.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.presentation.deposit.paymentdetail.DepositPaymentDetailViewModel

suspend fun setupPaymentDetail(model : DepositPaymentDetailViewModel, item: PaymentDetailViewItem){
    model.setupPaymentDetail(item)
}
