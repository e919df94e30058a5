/*
 * Contract that synchronously produces an InvoiceState from the integer invoiceRequired.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState

interface IGetDefaultInvoiceStateUseCase {
    fun execute(invoiceRequired: Int): InvoiceState

}
