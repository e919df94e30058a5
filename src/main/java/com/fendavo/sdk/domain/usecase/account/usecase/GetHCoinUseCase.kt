/*
 * Wraps the H-coin fetch in a flow that emits Loading first and then at most one Success, built
 * from the repository's final result.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.HCoinResponse
import com.fendavo.sdk.data.rep.DepositRepository
import com.fendavo.sdk.domain.untils.emitWhenNoData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

internal class GetHCoinUseCase(
    private val repository: DepositRepository = DepositRepository()
) :
    IGetHCoinUseCase {

    override fun execute(): Flow<Result<HCoinResponse>> = flow {
        emit(Result.Loading)

        // Skip loading states and take the final result of the request
        val result = repository.fetchHCoins()
            .dropWhile { it == Result.Loading }
            .last()
        // When emitWhenNoData returns null, the flow ends here with no Success. If the repository
        // emitted only Loading, last() throws NoSuchElementException instead.
        val response = emitWhenNoData(result) ?: return@flow

        emit(Result.Success(response))
    }
}
