/*
 * Creates deposit view models for ViewModelProvider by matching the requested class and passing
 * new use cases from DepositModule as constructor arguments. Any class without a branch here
 * throws, so adding a deposit view model means adding a branch.
 */
package com.fendavo.sdk.di.deposit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewModel
import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewModel
import com.fendavo.sdk.presentation.deposit.partycard.LevelInfoViewModel
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewModel
import com.fendavo.sdk.presentation.deposit.result.TradeResultViewModel

/**
 * Silences the warning from casting each branch's result to the generic T, a cast the compiler
 * cannot check.
 */
@Suppress("UNCHECKED_CAST")
class DepositViewModelFactory(private val module: DepositModule = DepositModule) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Compares Class objects for equality, so only the exact listed classes match; a subclass
        // of one of them falls through to the exception.
        return when (modelClass) {
            // The arguments are positional, so they must stay in the constructor's parameter
            // order.
            DepositHomeViewModel::class.java -> DepositHomeViewModel(
                module.refreshDepositHomeUseCase(),
                module.refreshDepositStateUseCase(),
                module.checkCategoryAvailabilityUseCase(),
                module.saveCarrierUseCase(),
                module.saveUserEmailUseCase(),
                module.getLoginResultUseCase()
            )

            DepositPartyCardViewModel::class.java -> DepositPartyCardViewModel(
                module.getDepositAmountChannelsUseCase(),
                module.passPurchaseUseCase(),
                module.getDefaultInvoiceStateUseCase(),
                module.performNewInvoiceStateUseCase()
            )

            // Uses the same invoice-state pair as the party card branch, built fresh for this view
            // model.
            DepositPurchaseItemViewModel::class.java -> DepositPurchaseItemViewModel(
                module.getDepositInfoUseCase(),
                module.getCouponsUseCase(),
                module.getDefaultInvoiceStateUseCase(),
                module.performNewInvoiceStateUseCase()
            )

            // Receives two use cases, points and subscription status.
            TradeResultViewModel::class.java -> TradeResultViewModel(
                module.getPointsUseCase(),
                module.getSubsStatusUseCase()
            )

            DepositWebViewModel::class.java -> DepositWebViewModel(
                module.getDepositStatusUseCase()
            )

            LevelInfoViewModel::class.java -> LevelInfoViewModel(
                module.getAvatarUseCase()
            )

            else -> throw IllegalArgumentException("Unknown ViewModel: ${modelClass.name}")
        } as T
    }
}
