/*
 * Carries a payment page's outcome from DepositWebViewClient.handleReturn to the onAction
 * callback. The two check variants hold the value to verify; the plain outcomes hold nothing.
 */
package com.fendavo.sdk.presentation.deposit.depositweb

import com.fendavo.sdk.data.model.api.deposit.request.DepositStatusRequest

/**
 * What the payment page reported: an order to check, a SunPay answer to check, or a plain outcome.
 */
sealed class DepositWebViewAction {
    data class PaymentCheck(val depositStatusRequestData: DepositStatusRequest) : DepositWebViewAction()

    data class PaymentCheckRsamsg(val rsamsg: String) : DepositWebViewAction()

    object PaymentError : DepositWebViewAction()

    object PaymentSuccess : DepositWebViewAction()
}
