/*
 * Contract for getting carrier data as a flow of Result values from a suspend call.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse

import kotlinx.coroutines.flow.Flow

interface IFetchCarrierUseCase {
    suspend fun execute(): Flow<Result<CarrierResponse>>
}
