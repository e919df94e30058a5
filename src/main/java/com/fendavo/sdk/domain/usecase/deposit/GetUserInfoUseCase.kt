/*
 * Wraps the account repository's user-info fetch in a flow that emits Loading first, then at most
 * one Success built from the repository's final non-Loading result.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.UserInfoResponse
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.untils.emitWhenNoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

class GetUserInfoUseCase(
    private val rep: AccountRepository = AccountRepository(),
) {
    fun execute(): Flow<Result<UserInfoResponse>> {
        return flow {
            emit(Result.Loading)

            // dropWhile skips only leading Loading values; last() then waits for the repository
            // flow to complete and throws NoSuchElementException if nothing is left.
            val result = rep.fetchUserInfo()
                .dropWhile { it == Result.Loading }
                .last()
            // A null here ends the flow with no Success.
            val response = emitWhenNoData(result) ?: return@flow
            emit(Result.Success(response))
        }
    }
}
