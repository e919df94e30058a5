/*
 * Passes the points request, whose JSON body comes from OnlyClientIdRequest, straight to
 * AccountRepository.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.request.OnlyClientIdRequest
import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import com.fendavo.sdk.data.rep.AccountRepository

import kotlinx.coroutines.flow.Flow

internal class GetPointsUseCase(
    private val userRepository: AccountRepository = AccountRepository()
) : IGetPointsUseCase {
    /**
     * Adds no Loading or error mapping, so callers see exactly what the repository flow emits.
     */
    override suspend fun execute(): Flow<Result<GetPointsResponse>> {
        return userRepository.fetchGetPoints(OnlyClientIdRequest.createJsonString())
    }
}
