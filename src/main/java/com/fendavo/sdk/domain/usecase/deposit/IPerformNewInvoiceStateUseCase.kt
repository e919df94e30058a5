package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState

interface IPerformNewInvoiceStateUseCase {
    /**
     * The result is nullable, so callers must handle getting no state back.
     */
    fun execute(oldState: InvoiceState, actionState: InvoiceState): InvoiceState?
}
