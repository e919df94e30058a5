/*
 * Keeps the payment detail shown on the page in Compose state and turns the page's actions into
 * deposit navigation through BaseDepositViewModel's navigate. The item arrives after construction
 * through setupPaymentDetail, so state is null until that call.
 */
package com.fendavo.sdk.presentation.deposit.paymentdetail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections

/**
 * Shows the details of a payment finished outside the app (store barcode, ATM account). Built by
 * the default factory, so it takes no arguments.
 */
class DepositPaymentDetailViewModel : ViewModel(), BaseDepositViewModel {
    /**
     * Only setupPaymentDetail writes it, so the page has to treat null as not set up yet.
     */
    var state: PaymentDetailViewItem? by mutableStateOf(null)
        private set

    fun setupPaymentDetail(item: PaymentDetailViewItem) {
        state = item
    }

    /**
     * Back leaves the details for the deposit home, since the order is already placed.
     */
    fun submitAction(action: PaymentDetailAction) {
        when (action) {
            PaymentDetailAction.Back -> navigate(DepositNavigationDirections.home)
        }
    }
}
