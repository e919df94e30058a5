/*
 * Contract for fetching deposit result details for a deposit, with an optional coupon id and
 * invoice state; even a Success payload may be null.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import kotlinx.coroutines.flow.Flow

interface IGetDepositInfoUseCase {
    suspend fun execute(
        depositId: Int, couponId: Int?,
        invoiceState: InvoiceState?,
    ): Flow<Result<DepositResultItem?>>
}
