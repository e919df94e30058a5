package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import com.fendavo.sdk.domain.usecase.account.usecase.GetHCoinUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.IGetHCoinUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

internal class RefreshDepositStateUseCase(
    private val getHCoinUseCase: IGetHCoinUseCase = GetHCoinUseCase(),
    private val getSubsStatusUseCase: IGetSubsStatusUseCase = GetSubsStatusUseCase(),
    private val getUserLevelUseCase: IGetUserLevelUseCase = GetUserLevelUseCase(),
) : IRefreshDepositStateUseCase {

    /**
    * Refreshes and synchronizes the deposit-related state by querying subscription
    * status, H-Coin data, and user level.
    *
    * The flow emits:
    * - Loading when the process starts
    * - Results for subscription status, HCoin data, and user level
    * - Stops early when a subscription status or HCoin check fails
    * - Finish after all data is collected
    */
    override fun execute(): Flow<DepositHomeResult> = flow {
        emit(DepositHomeResult.Loading)

        // Check subscription status
        val subsResult = getSubsStatusUseCase.execute().mapToSubsStatusResult().last()
        // Only the final subscription result is checked; a false return ends the flow here,
        // skipping HCoin, level and Finish.
        if (!processAndCheckError(subsResult)) return@flow

        // Get HCoin data
        val hCoinResult = getHCoinUseCase.execute().mapToHCoinResult().last()
        // Runs only after the subscription check passes; a false return likewise stops before the
        // level step.
        if (!processAndCheckError(hCoinResult)) return@flow

        // Get user level
        emitAll(getUserLevelUseCase.execute().mapToUserLevelResult())

        // Reached only when both checks pass and every level emission has been forwarded.
        emit(DepositHomeResult.Finish)
    }
}
