/*
 * Contract for buying or subscribing to a pass, with PassType choosing which, an optional invoice
 * state, and a flow of DepositResultItem results.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import kotlinx.coroutines.flow.Flow

interface IPassPurchaseUseCase {
    suspend fun execute(
        passId: Int,
        period: Int,
        depositId: Int,
        unit: Int,
        type: PassType,
        invoiceState: InvoiceState?,
    ): Flow<Result<DepositResultItem>>
}
