/*
 * Builds a channel-info request for a deposit package and streams the repository's results, with
 * each successful payload parsed into a DepositResultItem. A carrier derived from the invoice
 * state is added to the request only when an invoice state is given. Any throwable inside the flow
 * becomes a Result.Error: a HornyException is passed through as is, and any other throwable is
 * wrapped with API_ERROR.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.request.ChannelInfoRequest
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.rep.DepositRepository
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class GetDepositInfoUseCase(
  private val repDeposit:DepositRepository = DepositRepository(),
  private val parseDepositResultItemUseCase: ParseDepositResultItemUseCase = ParseDepositResultItemUseCase(),
  private val createCarrierByInvoiceStateUseCase: CreateCarrierByInvoiceStateUseCase = CreateCarrierByInvoiceStateUseCase()
) : IGetDepositInfoUseCase {
  /**
   * The flow is cold, so nothing is requested until it is collected. Because createRequest runs
   * inside the builder, the trailing catch also covers failures from carrier creation.
   */
  override suspend fun execute(depositId: Int,couponId:Int?,invoiceState:InvoiceState?): Flow<Result<DepositResultItem?>> = flow {
    val request = createRequest(depositId,couponId,invoiceState)
    // Each channel info result is parsed into a deposit result item before being re-emitted
    repDeposit.fetchChannelInfo(request).collect {
      emit(when (it) {
        is Result.Success -> Result.Success(parseDepositResultItemUseCase.execute(it.data))
        is Result.Error -> it
        // Error and Loading results are forwarded unchanged, so collectors still see the
        // repository's progress and failure states.
        Result.Loading -> Result.Loading
      })
    }
  }.catch { emit(Result.Error(it as? HornyException ?: HornyException(HornyException.API_ERROR))) }
  private fun createRequest(depositId: Int, couponId: Int?, invoiceState: InvoiceState?): ChannelInfoRequest =
    invoiceState?.let{
      val carrier = this.createCarrierByInvoiceStateUseCase.execute(state = it)
      ChannelInfoRequest(
        carrier = carrier,
        couponId = couponId,
        packageId = depositId
      )
    } ?:ChannelInfoRequest(
      couponId = couponId,
      packageId = depositId
    )
}
