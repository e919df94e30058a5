/*
 * Turns flows of subscription, coin and user-level results into DepositHomeResult data events,
 * dropping any leading Loading values. A collector helper emits each event, adds Finish after an
 * error, and returns whether collection should go on.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.HCoinResponse
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsResponse
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.map

internal fun Flow<Result<SubscriptionsResponse>>.mapToSubsStatusResult(): Flow<DepositHomeResult.DataResult.SubsStatusResult> {
    // dropWhile checks values only until the first non-Loading one passes, so a Loading value that
    // comes after a Success or Error is still wrapped and emitted.
    return this.dropWhile { it == Result.Loading }
        .map { DepositHomeResult.DataResult.SubsStatusResult(it) }
}

internal fun Flow<Result<HCoinResponse>>.mapToHCoinResult(): Flow<DepositHomeResult.DataResult.HCoinResult> {
    return this.dropWhile { it == Result.Loading }
        .map { result ->
            when (result) {
                is Result.Success -> DepositHomeResult.DataResult.HCoinResult(Result.Success(result.data))
                is Result.Error -> DepositHomeResult.DataResult.HCoinResult(Result.Error(result.exception))
                // This branch runs only for a Loading value that arrives after the first Success
                // or Error, since leading Loading values were already dropped.
                Result.Loading -> DepositHomeResult.DataResult.HCoinResult(Result.Loading)
            }
        }
}

internal fun Flow<Result<UserLevelResponse>>.mapToUserLevelResult(): Flow<DepositHomeResult.DataResult.UserLevelResult> {
    return this.dropWhile { it == Result.Loading }
        .map { DepositHomeResult.DataResult.UserLevelResult(it) }
}

// Emits the result; on an error result also emits Finish and returns false.
internal suspend fun FlowCollector<DepositHomeResult>.processAndCheckError(result: DepositHomeResult): Boolean {
    this.emit(result)
    // Only DataResult events can count as errors, so Finish or any other non-data event is emitted
    // and returns true.
    val isError: Boolean =
        result is DepositHomeResult.DataResult<*> && result.data is Result.Error
    if (isError) {
        this.emit(DepositHomeResult.Finish)
    }
    return !isError
}
