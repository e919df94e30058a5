/*
 * Contract for the user's level as a flow of Result values from a suspend call.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse

import kotlinx.coroutines.flow.Flow

interface IGetUserLevelUseCase {
    suspend fun execute(): Flow<Result<UserLevelResponse>>
}
