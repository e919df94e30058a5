/*
 * Implements SelectButton, so each option can appear in a selector with its own resource label,
 * while its detail holds the data that choice needs. A new option must also be handled in
 * InvoiceState.checkInvoiceComplete, whose when over this sealed class is exhaustive.
 */
package com.fendavo.sdk.presentation.deposit.invoice

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.until.component.SelectButton

/**
 * The two kinds of invoice: to the buyer, or donated by love code.
 */
sealed class InvoiceOption : SelectButton {
    data class Personal(val detail: PersonalInvoiceDetail) : InvoiceOption() {
        override val displayText: StringValue get() = StringValue.StringResource(R.string.deposit_invoice_personal)
    }

    data class LoveCode(val detail: LoveCodeInvoiceDetail) : InvoiceOption() {
        override val displayText: StringValue get() = StringValue.StringResource(R.string.deposit_invoice_love_code)
    }
}
