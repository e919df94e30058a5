package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult.DataResult.CarrierResult
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult.DataResult.PassesResult
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult.DataResult.PurchaseItemsResult
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.domain.usecase.account.usecase.GetHCoinUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.IGetHCoinUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map

internal class RefreshDepositHomeUseCase(
    private val getHCoinUseCase: IGetHCoinUseCase = GetHCoinUseCase(),
    private val getPassesUseCase: IGetPassesUseCase = GetPassesUseCase(),
    private val getSubsStatusUseCase: IGetSubsStatusUseCase = GetSubsStatusUseCase(),
    private val getUserLevelUseCase: IGetUserLevelUseCase = GetUserLevelUseCase(),
    private val getDepositAmountChannelsUseCase: IGetDepositAmountChannelsUseCase = GetDepositAmountChannelsUseCase(),
    private val getCarrierUseCase: IFetchCarrierUseCase = FetchCarrierUseCase(),
) : IRefreshDepositHomeUseCase {

    /**
     * Steps run one after another, each waiting for the previous one to complete. Finish is
     * emitted only if no checked step stopped the flow.
     */
    override fun execute(): Flow<DepositHomeResult> = flow {
        emit(DepositHomeResult.Loading)

        // last() waits for the source flow to complete and keeps its final value. It throws
        // NoSuchElementException if nothing is left after mapping.
        val hCoinResult = getHCoinUseCase.execute()
            .mapToHCoinResult()
            .last()

        // processAndCheckError emits the result and tells whether loading may go on
        if (!processAndCheckError(hCoinResult)) return@flow

        val passesResult = getPassesUseCase.execute()
            .mapToPassesResult()
            .last()

        if (!processAndCheckError(passesResult)) return@flow

        val subsStatusResult = getSubsStatusUseCase.execute()
            .mapToSubsStatusResult()
            .last()

        if (!processAndCheckError(subsStatusResult)) return@flow

        val userLevelResult = getUserLevelUseCase.execute()
            .mapToUserLevelResult()
            .last()

        // Emitted without processAndCheckError, so a user level failure does not stop the
        // remaining steps.
        emit(userLevelResult)

        val purchaseItemsResult = getDepositAmountChannelsUseCase.execute()
            .mapToPurchaseItemsResult()
            .last()

        if (!processAndCheckError(purchaseItemsResult)) return@flow

        val carrierResult = getCarrierUseCase.execute()
            .mapToCarrierResult()
            .last()

        // Also emitted unchecked, so a carrier failure still reaches Finish.
        emit(carrierResult)

        emit(DepositHomeResult.Finish)
    }

    private fun Flow<Result<List<PurchaseItem>>>.mapToPassesResult(): Flow<PassesResult> {
        // Only leading loading states are dropped. Once a non-loading result arrives, every later
        // value is mapped.
        return dropWhile { passResult -> passResult.isLoading }
            .map { passResult ->
                when (passResult) {
                    is Result.Success -> {
                        val passItems = passResult.data.map { it.toPassItem() }

                        // True only for exactly one pass that is Gold and Active. For example, one
                        // active Gold pass gives true, while two passes give false.
                        val showWarning = passItems.size == 1 && passItems[0].type is Gold && passItems[0].status is Active
                        PassesResult.Success(passItems, showWarning)
                    }

                    is Result.Failure -> PassesResult.Failure
                }
            }
    }

    private fun Flow<Result<AmountsResponse>>.mapToPurchaseItemsResult(): Flow<PurchaseItemsResult> {
        return dropWhile { purchaseResult -> purchaseResult.isLoading }
            .map { purchaseResult ->
                when (purchaseResult) {
                    is Result.Success -> PurchaseItemsResult.Success(purchaseResult.data.mapToPurchaseItems().filterOnVisibleItems())
                    is Result.Failure -> PurchaseItemsResult.Failure
                }
            }
    }

    private fun Flow<Result<CarrierResponse>>.mapToCarrierResult(): Flow<CarrierResult> {
        return dropWhile { carrierResult -> carrierResult.isLoading }
            .map { carrierResult ->
                when (carrierResult) {
                    is Result.Success -> CarrierResult.Success(carrierResult.data.toRemoteCarrier())
                    is Result.Failure -> CarrierResult.Failure
                }
            }
    }
}
