/*
 * Wraps the repository's deposit amounts-and-channels flow. Loading and Error values pass through
 * unchanged. A Success whose data is null becomes an Error with the NO_DATA code, so collectors
 * only ever see non-null data or an error.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.rep.DepositRepository
import com.fendavo.sdk.exception.HornyException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class GetDepositAmountChannelsUseCase(
    private val rep: DepositRepository = DepositRepository()
) : IGetDepositAmountChannelsUseCase {
    override fun execute(ptype: Int?, amount: String?): Flow<Result<AmountsResponse>> = flow {
        rep.fetchDepositAmountChannels(ptype, amount).collect { result ->
            when (result) {
                is Result.Error -> emit(result)
                Result.Loading -> emit(Result.Loading)
                is Result.Success -> {
                    // For example, Success(null) from the repository reaches the collector as
                    // Error(NO_DATA) rather than as an empty success.
                    if (result.data == null) {
                        emit(Result.Error(HornyException(HornyException.NO_DATA)))
                    } else emit(Result.Success(result.data))
                }
            }
        }
    }
}
