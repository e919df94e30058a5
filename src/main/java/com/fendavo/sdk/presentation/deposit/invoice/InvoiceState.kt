/*
 * Holds the whole invoice form as an immutable value that each edit replaces with a copy.
 * isInvoiceComplete is stored, not derived, so it only reflects checkInvoiceComplete when whoever
 * builds the copy sets it from that call.
 */
package com.fendavo.sdk.presentation.deposit.invoice

import android.util.Patterns

/**
 * The invoice form: the option chosen, what the channel requires, the agreement to an electronic
 * invoice (isRecord), the e-mail, and whether the whole form was found complete.
 */
data class InvoiceState(
    val selectedOption: InvoiceOption = InvoiceOption.Personal(PersonalInvoiceDetail.Email),
    val invoiceRequiredType: InvoiceRequiredType = InvoiceRequiredType.InvoiceRequiredTypeNone,
    val isRecord: Boolean = false,
    val email: String = "",
    val isInvoiceComplete: Boolean = false,
) {
    /**
     * Re-evaluated on every read against the platform's e-mail pattern, so it always matches the
     * current email.
     */
    val isEmailValid: Boolean get() = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Complete when the invoice is agreed to, the e-mail is valid and the chosen option is filled:
     * a valid mobile barcode, ezPay only where the channel issues through ezPay, a listed love code.
     */
    fun checkInvoiceComplete(): Boolean = isRecord && isEmailValid && when (val option = selectedOption) {
        is InvoiceOption.Personal -> when (val detail = option.detail) {
            PersonalInvoiceDetail.Email -> true
            // EzPay counts as filled only when the channel requires an invoice issued that way, so
            // under the default InvoiceRequiredTypeNone it leaves the form incomplete.
            PersonalInvoiceDetail.EzPay -> invoiceRequiredType == InvoiceRequiredType.InvoiceRequiredTypeEzpay
            is PersonalInvoiceDetail.Mobile -> detail.isCodeValid()
        }
        is InvoiceOption.LoveCode -> option.detail.selectedLoveCodeItem != null
    }
}
