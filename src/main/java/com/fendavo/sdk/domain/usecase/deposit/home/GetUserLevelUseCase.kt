/*
 * Passes the repository's user level flow through unchanged; execute is suspend because the
 * interface declares it so, though it only returns the flow.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse
import com.fendavo.sdk.data.rep.DepositRepository

import kotlinx.coroutines.flow.Flow

internal class GetUserLevelUseCase(
    private val rep: DepositRepository = DepositRepository()
) : IGetUserLevelUseCase {
    override suspend fun execute(): Flow<Result<UserLevelResponse>> = rep.fetchUserLevelFlow()
}
