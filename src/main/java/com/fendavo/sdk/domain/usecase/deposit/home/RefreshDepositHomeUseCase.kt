/*
 * Builds the deposit home screen state by running six use cases one after another and emitting a
 * DepositHomeResult for each into one flow. Each use case's flow is reduced with last() to its
 * final value and wrapped in a result type; the three mappers shown here first drop leading
 * Loading values. processAndCheckError gates the HCoin, passes, subscription and purchase-item
 * steps: when it returns false the flow ends without Finish. User level and carrier results are
 * emitted unchecked.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult.DataResult.CarrierResult
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult.DataResult.PassesResult
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult.DataResult.PurchaseItemsResult
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.data.model.vo.deposit.getHP
import com.fendavo.sdk.data.model.vo.deposit.getPaidCoins
import com.fendavo.sdk.data.model.vo.deposit.getRewardsHP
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
    private val fetchCarrierUseCase: IFetchCarrierUseCase = FetchCarrierUseCase(),
) : IRefreshDepositHomeUseCase {

    /**
     * The flow is cold, so each collection reruns every step from the first Loading emission.
     */
    override fun execute(): Flow<DepositHomeResult> = flow {
        emit(DepositHomeResult.Loading)

        // last() suspends until the use case's flow completes, so the steps never overlap; an
        // empty flow makes last() throw NoSuchElementException.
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

        // Emitted without a check, so a user level error does not stop loading.
        emit(userLevelResult)

        val purchaseItemsResult = getDepositAmountChannelsUseCase.execute()
            .mapToPurchaseItemsResult()
            .last()

        if (!processAndCheckError(purchaseItemsResult)) return@flow

        val carrierResult = fetchCarrierUseCase.execute()
            .mapToCarrierResult()
            .last()

        // Also unchecked, so Finish follows whatever the carrier result holds.
        emit(carrierResult)

        emit(DepositHomeResult.Finish)
    }

    /**
     * dropWhile only skips leading Loading values; a Loading that arrives after a non-Loading
     * value is still wrapped. If every value is Loading, the flow becomes empty and the caller's
     * last() throws.
     */
    private fun Flow<Result<List<PurchaseItem>>>.mapToPassesResult(): Flow<PassesResult> =
        dropWhile { it == Result.Loading }.map { PassesResult(it) }

    private fun Flow<Result<AmountsResponse>>.mapToPurchaseItemsResult(): Flow<PurchaseItemsResult> =
        dropWhile { it == Result.Loading }.map { result ->
            PurchaseItemsResult(
                when (result) {
                    is Result.Success -> Result.Success(result.data.mapToPurchaseItems())
                    is Result.Error -> result
                    // Reached only by a Loading value that follows a non-Loading one, since
                    // leading ones are dropped above.
                    Result.Loading -> Result.Loading
                }
            )
        }

    /**
     * Uses the same leading-Loading rule as mapToPassesResult.
     */
    private fun Flow<Result<CarrierResponse>>.mapToCarrierResult(): Flow<CarrierResult> =
        dropWhile { it == Result.Loading }.map { CarrierResult(it) }

    /**
     * Each package on sale as a home item, priced by its key, with its paid HCoins and its HP
     * (contained and rewarded); packages without a payment type shown are left out.
     */
    private fun AmountsResponse.mapToPurchaseItems(): List<PurchaseItem> = amounts.orEmpty()
        .filterValues { it.filteredPaymentTypes.isNotEmpty() }
        .map { (price, pack) ->
            val content = pack.pack_content.orEmpty()
            // The map key becomes the price, and hpower adds contained and rewarded HP, so 100
            // plus 20 gives 120. Every item gets the same drawable, and imageUrl is the storage
            // host joined to the image path, or null when the pack has no image.
            PurchaseItem(
                price = price,
                hcCount = content.getPaidCoins(),
                hpower = content.getHP() + content.getRewardsHP(),
                imageRes = R.drawable.img_cela_hc_1,
                data = PurchaseItemData.AmountPackData(pack),
                imageUrl = pack.amount_image?.let { Config.apiConfig.storageHost + it },
            )
        }
}
