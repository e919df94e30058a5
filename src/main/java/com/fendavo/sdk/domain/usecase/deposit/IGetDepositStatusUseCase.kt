/*
 * Contract for querying deposit status, overloaded by request type. A general DepositStatusRequest
 * or a SunPayDepositStatusRequest both yield a flow of DepositStatusResponse results, and the
 * static type of the argument picks the overload.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.request.DepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.request.SunPayDepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.response.DepositStatusResponse
import kotlinx.coroutines.flow.Flow

interface IGetDepositStatusUseCase {
    suspend fun execute(data: DepositStatusRequest): Flow<Result<DepositStatusResponse>>
    suspend fun execute(data: SunPayDepositStatusRequest): Flow<Result<DepositStatusResponse>>
}
