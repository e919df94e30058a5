/*
 * Fetches deposit status for either the regular or the SunPay request type and returns the
 * repository's flow unchanged.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.request.DepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.request.SunPayDepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.response.DepositStatusResponse
import com.fendavo.sdk.data.rep.DepositRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow

internal class GetDepositStatusUseCase(
  private val repDeposit:DepositRepository = DepositRepository(),
) : IGetDepositStatusUseCase {
  override suspend fun execute(data: DepositStatusRequest): Flow<Result<DepositStatusResponse>> {
    // This 2000 ms suspension happens on every call before the flow is even created, so the caller
    // waits even if the flow is never collected.
    delay(2000)
    return repDeposit.fetchDepositStatus(data)
  }

  override suspend fun execute(data: SunPayDepositStatusRequest): Flow<Result<DepositStatusResponse>> {
    delay(2000)
    return repDeposit.fetchSunPayDepositStatus(data)
  }

}
