/*
 * Contract for computing an InvoiceState from the current state and an action state.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState

interface IPerformNewInvoiceStateUseCase {
    /**
     * Always returns the next state.
     */
    fun execute(oldState: InvoiceState, actionState: InvoiceState): InvoiceState
}
