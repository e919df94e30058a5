/*
 * Edits reach the form as a complete replacement InvoiceState, not as a single changed field.
 */
package com.fendavo.sdk.presentation.deposit.invoice

/**
 * Events of the invoice form: every edit hands over the whole new state.
 */
sealed class InvoiceAction {
    data class OnInvoiceStateChange(val state: InvoiceState) : InvoiceAction()
}
