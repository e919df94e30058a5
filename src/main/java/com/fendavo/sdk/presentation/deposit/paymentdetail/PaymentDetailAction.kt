/*
 * Back is the only event this page sends to its view model.
 */
package com.fendavo.sdk.presentation.deposit.paymentdetail

/**
 * Events of the payment detail page.
 */
sealed class PaymentDetailAction {
    object Back : PaymentDetailAction()
}
