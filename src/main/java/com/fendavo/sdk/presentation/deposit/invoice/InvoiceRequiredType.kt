/*
 * Reads a channel's numeric invoice_required into a constant.
 */
package com.fendavo.sdk.presentation.deposit.invoice

/**
 * A channel's invoice_required: none, or an invoice issued through ezPay.
 */
enum class InvoiceRequiredType(val id: Int) {
    InvoiceRequiredTypeNone(0),
    InvoiceRequiredTypeEzpay(1),
    ;

    companion object {
        /**
         * Any id not listed falls back to none; for example, fromId(2) gives
         * InvoiceRequiredTypeNone.
         */
        fun fromId(id: Int): InvoiceRequiredType = entries.firstOrNull { it.id == id } ?: InvoiceRequiredTypeNone
    }
}
