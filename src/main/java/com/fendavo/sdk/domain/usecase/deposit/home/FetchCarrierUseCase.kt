/*
 * Fetches carrier data by returning the repository's flow unchanged; a new DepositRepository is
 * built unless one is passed in.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.rep.DepositRepository
import kotlinx.coroutines.flow.Flow

internal class FetchCarrierUseCase(
    private val rep: DepositRepository = DepositRepository()
) : IFetchCarrierUseCase {

    override suspend fun execute(): Flow<Result<CarrierResponse>> {
        return rep.fetchCarrier()
    }
}
