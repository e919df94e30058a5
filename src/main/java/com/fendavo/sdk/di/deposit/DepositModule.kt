/*
 * Builds the use cases that the deposit screens depend on, with one factory function for each
 * interface. Each function returns a new concrete instance made with its no-argument constructor.
 * Whatever that use case needs therefore comes from its own constructor defaults, and nothing is
 * cached or shared between callers. DepositViewModelFactory calls these functions while it builds
 * each view model, so two view models asking for the same use case receive separate objects.
 */
package com.fendavo.sdk.di.deposit

import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.GetPointsUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.IGetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.IGetPointsUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.ISaveUserEmailUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.SaveUserEmailUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetAvatarUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetCouponsUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetDepositInfoUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetDepositStatusUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetAvatarUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetCouponsUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDepositInfoUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDepositStatusUseCase
import com.fendavo.sdk.domain.usecase.deposit.IPassPurchaseUseCase
import com.fendavo.sdk.domain.usecase.deposit.IPerformNewInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.PassPurchaseUseCase
import com.fendavo.sdk.domain.usecase.deposit.PerformNewInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.GetDepositAmountChannelsUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.GetSubsStatusUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IGetDepositAmountChannelsUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IGetSubsStatusUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IRefreshDepositHomeUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IRefreshDepositStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.ISaveCarrierUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.RefreshDepositHomeUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.RefreshDepositStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.SaveCarrierUseCase
import com.fendavo.sdk.domain.usecase.proxy.CheckCategoryAvailabilityUseCase
import com.fendavo.sdk.domain.usecase.proxy.ICheckCategoryAvailabilityUseCase

/**
 * Declared as an object, so this is its only instance; a parameter typed DepositModule, like the
 * factory's, can receive nothing else.
 */
object DepositModule {
    /**
     * Consumed by DepositHomeViewModel along with the next five functions, in the order the
     * factory passes them.
     */
    fun refreshDepositHomeUseCase(): IRefreshDepositHomeUseCase = RefreshDepositHomeUseCase()

    fun refreshDepositStateUseCase(): IRefreshDepositStateUseCase = RefreshDepositStateUseCase()

    /**
     * The return type is the interface, so callers depend only on
     * ICheckCategoryAvailabilityUseCase and never on the concrete class.
     */
    fun checkCategoryAvailabilityUseCase(): ICheckCategoryAvailabilityUseCase =
        CheckCategoryAvailabilityUseCase()

    fun saveCarrierUseCase(): ISaveCarrierUseCase = SaveCarrierUseCase()

    fun saveUserEmailUseCase(): ISaveUserEmailUseCase = SaveUserEmailUseCase()

    fun getLoginResultUseCase(): IGetLoginResultUseCase = GetLoginResultUseCase()

    /**
     * The first of four use cases that DepositPartyCardViewModel receives.
     */
    fun getDepositAmountChannelsUseCase(): IGetDepositAmountChannelsUseCase =
        GetDepositAmountChannelsUseCase()

    fun passPurchaseUseCase(): IPassPurchaseUseCase = PassPurchaseUseCase()

    /**
     * Both DepositPartyCardViewModel and DepositPurchaseItemViewModel use this and
     * performNewInvoiceStateUseCase, but each view model gets its own objects because every call
     * constructs a new one.
     */
    fun getDefaultInvoiceStateUseCase(): IGetDefaultInvoiceStateUseCase =
        GetDefaultInvoiceStateUseCase()

    fun performNewInvoiceStateUseCase(): IPerformNewInvoiceStateUseCase =
        PerformNewInvoiceStateUseCase()

    /**
     * Paired with getCouponsUseCase for DepositPurchaseItemViewModel.
     */
    fun getDepositInfoUseCase(): IGetDepositInfoUseCase = GetDepositInfoUseCase()

    fun getCouponsUseCase(): IGetCouponsUseCase = GetCouponsUseCase()

    /**
     * An account-package use case wired into the deposit flow; TradeResultViewModel receives it
     * together with getSubsStatusUseCase.
     */
    fun getPointsUseCase(): IGetPointsUseCase = GetPointsUseCase()

    fun getSubsStatusUseCase(): IGetSubsStatusUseCase = GetSubsStatusUseCase()

    /**
     * Only DepositWebViewModel consumes this.
     */
    fun getDepositStatusUseCase(): IGetDepositStatusUseCase = GetDepositStatusUseCase()

    /**
     * Only LevelInfoViewModel consumes this.
     */
    fun getAvatarUseCase(): IGetAvatarUseCase = GetAvatarUseCase()
}
