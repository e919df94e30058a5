/*
 * Purchases or subscribes to a pass. It builds a PurchaseRequest, adding an invoice carrier when
 * an invoice state is given, and calls the matching DepositRepository endpoint. It then re-emits
 * the results, with each Success payload parsed into a DepositResultItem by
 * ParseDepositResultItemUseCase. Repository errors pass through unchanged, and an exception thrown
 * while building the request or collecting becomes an Error result.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.request.PurchaseRequest
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.rep.DepositRepository
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PassPurchaseUseCase(
    private val repDeposit: DepositRepository = DepositRepository(),
    internal val parseDepositResultItemUseCase: ParseDepositResultItemUseCase = ParseDepositResultItemUseCase(),
    private val createCarrierByInvoiceStateUseCase: CreateCarrierByInvoiceStateUseCase = CreateCarrierByInvoiceStateUseCase(),
) : IPassPurchaseUseCase {

    override suspend fun execute(
        passId: Int,
        period: Int,
        depositId: Int,
        unit: Int,
        type: PassType,
        invoiceState: InvoiceState?,
    ): Flow<Result<DepositResultItem>> {
        return flow {
            try {
                val request = createRequest(
                    depositId = depositId,
                    unit = unit, period = period, invoiceState = invoiceState,
                )

                // This when is used as an expression, so it must cover every PassType; a new
                // constant needs a branch here.
                val flow = when (type) {
                    PassType.Purchase -> repDeposit.fetchPassPurchases(passId, request)
                    PassType.Subscription -> repDeposit.fetchPassSubscriptions(passId, request)
                }
                // Any state that is neither Success nor Error is re-emitted as Result.Loading.
                flow.collect { result ->
                    when (result) {
                        is Result.Success -> {
                            val item = parseDepositResultItemUseCase.execute(result.data)
                            // A Success whose payload cannot be parsed becomes an Error with code
                            // 10000, so collectors never end on Loading.
                            if (item != null) {
                                emit(Result.Success(item))
                            } else emit(Result.Error(HornyException(HornyException.NO_DATA)))
                        }
                        is Result.Error -> emit(result)
                        else -> emit(Result.Loading)
                    }
                }
            } catch (ex: Exception) {
                // A HornyException keeps its own code; any other exception becomes API_ERROR, and
                // its message is lost.
                if (ex is HornyException) {
                    emit(Result.Error(ex))
                } else {
                    emit(Result.Error(HornyException(HornyException.API_ERROR)))
                }
            }
        }
    }

    private fun createRequest(
        depositId: Int,
        unit: Int,
        period: Int,
        invoiceState: InvoiceState?,
    ): PurchaseRequest {
        // Without an invoice state the request leaves carrier at PurchaseRequest's default value.
        if (invoiceState == null) {
            return PurchaseRequest(
                deposit_id = depositId,
                period = period,
                unit = unit
            )
        }

        // The carrier comes from CreateCarrierByInvoiceStateUseCase. Because createRequest runs
        // inside the try in execute, an exception from it reaches the collector as an Error
        // result.
        val carrier = createCarrierByInvoiceStateUseCase.execute(invoiceState)
        return PurchaseRequest(
            carrier = carrier,
            deposit_id = depositId,
            period = period,
            unit = unit
        )
    }

}
