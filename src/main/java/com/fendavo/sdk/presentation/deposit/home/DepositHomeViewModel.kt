/*
 * Drives the deposit home screen by turning user actions into state updates and navigation.
 * Callers send DepositHomeAction values through submitAction, which emits them into a shared flow.
 * One collector, started in init, passes each action to handleAction in turn. Refresh use cases
 * stream DepositHomeResult values, and each handleXxxResult method folds its result into the
 * single DepositHomeState held in _state, which the screen observes through state. Purchase items,
 * passes, subscription status and user level arrive separately and all adjust the same
 * purchaseItems list, so each update reads the latest state instead of a snapshot.
 */
package com.fendavo.sdk.presentation.deposit.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.R
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.model.api.deposit.response.HCoinResponse
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsResponse
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import com.fendavo.sdk.data.model.vo.deposit.LevelDetail
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.data.model.vo.deposit.PurchaseViewItem
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.IGetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.ISaveUserEmailUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.SaveUserEmailUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IRefreshDepositHomeUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IRefreshDepositStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.ISaveCarrierUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.RefreshDepositHomeUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.RefreshDepositStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.SaveCarrierUseCase
import com.fendavo.sdk.domain.usecase.proxy.CheckCategoryAvailabilityUseCase
import com.fendavo.sdk.domain.usecase.proxy.ICheckCategoryAvailabilityUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ViewResult

import kotlin.math.max

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Deposit home screen ViewModel
 * Responsible for managing business logic and state business updates
 *
 */
class DepositHomeViewModel(
    private val refreshDepositHomeUseCase: IRefreshDepositHomeUseCase = RefreshDepositHomeUseCase(),
    private val refreshDepositStateUseCase: IRefreshDepositStateUseCase = RefreshDepositStateUseCase(),
    private val checkCategoryAvailabilityUseCase: ICheckCategoryAvailabilityUseCase = CheckCategoryAvailabilityUseCase(),
    private val saveCarrierUseCase: ISaveCarrierUseCase = SaveCarrierUseCase(),
    private val saveUserEmailUseCase: ISaveUserEmailUseCase = SaveUserEmailUseCase(),
    private val getLoginResultUseCase: IGetLoginResultUseCase = GetLoginResultUseCase()
) : ViewModel(), BaseDepositViewModel {

    // Intent channel
    private val _intents = MutableSharedFlow<DepositHomeAction>()

    // Current value of the state flow
    private val currentState: DepositHomeState
        get() = _state.value

    // State flow
    private val _state = MutableStateFlow(DepositHomeState())
    /**
     * Read-only view of _state for the screen; every change goes through _state.update, so
     * concurrent result handlers do not overwrite each other's fields.
     */
    val state: StateFlow<DepositHomeState> = _state.asStateFlow()

    /**
     * The collector has to be started before the first action is emitted: a MutableSharedFlow
     * created with no arguments keeps no replay, so an action emitted with no subscriber is
     * dropped and the initial refresh would never run.
     */
    init {
        processIntents()
        submitAction(DepositHomeAction.RefreshData)
    }

    /**
     * Update data
     * Appends the new items sorted by price, then checks category availability
     * for the first item that has an image URL
     */
    private fun updateData(newData: List<PurchaseItem>) {
        // New items go after the existing ones, so passes that were prepended earlier stay in
        // front. The whole list is then passed through withUpdatedRewards.
        _state.update { currentState ->
            currentState.copy(
                purchaseItems = currentState.purchaseItems + newData.sortedBy {
                    // Prices are text. A price that does not parse sorts last, and the sort is
                    // stable. Example: "9.99", "abc", "4.99" becomes 4.99, 9.99, abc.
                    it.price.toDoubleOrNull() ?: Double.MAX_VALUE
                }
            ).withUpdatedRewards()
        }
        viewModelScope.launch {
            // Only the first new item with a non-blank image URL is checked. If none has one, no
            // check is made.
            newData.firstOrNull { !it.imageUrl.isNullOrBlank() }?.imageUrl?.let {
                checkCategoryAvailabilityUseCase.performCheckCategoryStoreAvailability(it)
            }
        }
    }

    /**
     * Submit user intent
     */
    internal fun submitAction(action: DepositHomeAction) {
        // emit runs in its own coroutine, so callers on the main thread never suspend. The action
        // is handled later, once the collector in processIntents receives it.
        viewModelScope.launch {
            _intents.emit(action)
        }
    }

    /**
     * Error handling
     * exception Caught exception
     * isExit Whether to leave the current page
     */
    private fun handleError(exception: HornyException, isExit: Boolean = true) {
        // shouldExit/isExit is passed straight through to reportError, together with this
        // ViewModel, so the exception decides how the page reacts.
        viewModelScope.launch {
            exception.reportError(isExit, this@DepositHomeViewModel)
        }
    }

    /**
     * Refresh data
     * Clears the current items and collects the deposit home results
     */
    private fun refreshData() {
        // The list and rewards are reset before the new stream starts because updateData appends
        // and updatePasses prepends. Without the reset, a second refresh would leave every item in
        // the list twice.
        _state.update { it.copy(purchaseItems = emptyList(), partyCardRewards = PartyCardMonthlyRewards()) }
        viewModelScope.launch {
            refreshDepositHomeUseCase.execute().collect { result ->
                when (result) {
                    is DepositHomeResult.Loading -> {
                        // The Loading event is also when the login-based account info is loaded,
                        // so the user info shows before any server data arrives.
                        showLoading()
                        updateUserData()
                    }

                    is DepositHomeResult.Finish -> {
                        // Loading is hidden only on Finish, after all the data results of this
                        // stream have been handled.
                        hideLoading()
                        // isInitialized is set after loading is hidden, at the end of the full
                        // refresh.
                        _state.update { it.copy(isInitialized = true) }
                    }

                    is DepositHomeResult.DataResult.HCoinResult -> handleHCoinResult(result.data)

                    is DepositHomeResult.DataResult.PassesResult -> handlePassesResult(result.data)

                    is DepositHomeResult.DataResult.PurchaseItemsResult -> handlePurchaseItemsResult(result.data)

                    is DepositHomeResult.DataResult.SubsStatusResult -> handleSubsStatusResult(result.data)

                    is DepositHomeResult.DataResult.UserLevelResult -> handleUserLevelResult(result.data)

                    is DepositHomeResult.DataResult.CarrierResult -> handleCarrierResult(result.data)

                    else -> Unit
                }
            }
        }
    }

    /**
     * Refresh user information
     */
    private fun updateUserData() {
        // If there is no login result, the email becomes an empty string and the auth kind falls
        // back to the id of AuthKind.HORNY.
        val loginState = getLoginResultUseCase.execute()
        val email = loginState?.showEmail ?: ""
        val authKind = AuthKind.fromId((loginState?.authKind ?: AuthKind.HORNY.id))
        // The email from the login state is saved first. A non-empty carrier email from
        // handleCarrierResult may overwrite it later in the same refresh.
        saveUserEmailUseCase.execute(email)
        updateUserInfo(email, authKind)
    }

    /**
     * Carrier operation result
     * data Operation result
     */
    private fun handleCarrierResult(data: Result<CarrierResponse>) {
        // Errors from the carrier call are ignored, so a failed carrier lookup never leaves the
        // page.
        when (data) {
            is Result.Success -> {
                val carrier = data.data?.carrier
                if (carrier != null) {
                    saveCarrier(carrier)
                    // An empty carrier email is skipped, so the email already saved from the login
                    // state is kept.
                    if (carrier.email.isNotEmpty()) {
                        saveUserEmailUseCase.execute(carrier.email)
                    }
                }
            }

            is Result.Error -> Unit
            Result.Loading -> Unit
        }
    }

    /**
     * Save the carrier
     */
    private fun saveCarrier(carrier: Carrier) {
        saveCarrierUseCase.execute(carrier)
    }

    /**
     * User level result
     * data Operation result
     * shouldExit Whether to leave the current page on error
     */
    private fun handleUserLevelResult(data: Result<UserLevelResponse>, shouldExit: Boolean = true) {
        val userLevelResponse = when (data) {
            is Result.Error -> {
                // An error for which isNoLevelData() is true is not reported, and the level falls
                // back to a default UserLevelResponse. Any other error is reported, and the
                // default is still applied.
                if (!data.exception.isNoLevelData()) {
                    handleError(data.exception, shouldExit)
                }
                UserLevelResponse()
            }

            Result.Loading -> {
                throw HornyException(HornyException.LEVEL_API_ERROR)
            }

            is Result.Success -> data.data ?: UserLevelResponse()
        }
        // Success with null data is also turned into a default UserLevelResponse, so
        // updateUserLevel always receives a value.
        updateUserLevel(userLevelResponse)
    }


    /**
     * Update user account information
     * email Account
     * oAuthKind Login type
     */
    private fun updateUserInfo(email: String, oAuthKind: AuthKind) {
        // Only the account and auth kind change; subscription, balance and level fields in
        // userInfoState are kept.
        _state.update { currentState ->
            currentState.copy(userInfoState = currentState.userInfoState.copy(oAuthKind = oAuthKind, userAccount = email))
        }
    }

    /**
     * Subscriptions result
     * data Operation result
     * shouldExit Whether to leave the current page on error
     */
    private fun handleSubsStatusResult(data: Result<SubscriptionsResponse>, shouldExit: Boolean = true) {
        when (data) {
            is Result.Error -> {
                // The full refresh passes shouldExit as true by default, while refreshDepositState
                // passes false so that a failed status check keeps the page open.
                handleError(data.exception, shouldExit)
            }

            Result.Loading -> Unit
            is Result.Success -> {
                updateSubsStatus(data.data)
            }
        }
    }

    /**
     * Update subscription state
     */

    private fun updateSubsStatus(data: SubscriptionsResponse?) {
        // Only the first subscription in the response is used. A null response or an empty list
        // leaves both flags false and every time at 0.
        val firstSubscription = data?.subscriptions?.firstOrNull()

        // Subscription type judgment
        val isSubscribedPurchases = firstSubscription?.type == 2
        // type 2 sets isSubscribedPurchases and type 3 sets isSubscribedMonthly, so at most one of
        // the two is true.
        val isSubscribedMonthly = firstSubscription?.type == 3

        // time information
        val endTime = firstSubscription?.end_time ?: 0L

        // The user info and the party card items are updated in the same update call, so the
        // screen never sees new subscription flags next to old item buyability.
        _state.update { currentState ->
            currentState.copy(
                userInfoState = currentState.userInfoState.copy(
                    isSubscribedMonthly = isSubscribedMonthly,
                    isSubscribedPurchases = isSubscribedPurchases,
                    endTime = endTime,
                    stopTime = firstSubscription?.stop_time ?: 0L,
                    nextTime = firstSubscription?.next_time ?: 0L
                ),
                purchaseItems = currentState.purchaseItems.applySubscriptionToPurchaseItems(
                    isSubscribedMonthly = isSubscribedMonthly,
                    endTime = endTime,
                    isSubscribedPurchases = isSubscribedPurchases
                )
            ).withUpdatedRewards()
        }
    }

    /**
     * Apply the subscription state to the party card items
     */
    private fun List<PurchaseItem>.applySubscriptionToPurchaseItems(
        isSubscribedMonthly: Boolean,
        endTime: Long,
        isSubscribedPurchases: Boolean
    ): List<PurchaseItem> {
        // Only party card items are rewritten. Every other kind of item is returned unchanged.
        return this.map { item ->
            when (item.data) {
                is PurchaseItemData.PartyCardData -> {
                    // While subscribed monthly, every party card item is marked not buyable and its
                    // amounts are left as they were.
                    if (isSubscribedMonthly) {
                        item.copy(canBuy = false)
                    } else {
                        item.updatePartyCardAmounts(endTime, isSubscribedPurchases)
                    }
                }

                else -> item
            }
        }
    }

    /**
     * Recompute which party card amounts can be bought
     */
    private fun PurchaseItem.updatePartyCardAmounts(
        endTime: Long,
        isSubscribedPurchases: Boolean
    ): PurchaseItem {
        // This also works as a guard: it returns the item unchanged when it is not a party card.
        val partyCardData = this.data as? PurchaseItemData.PartyCardData ?: return this

        // Each amount decides for itself, through updateCanBuy, whether it can be bought given
        // endTime and isSubscribedPurchases.
        val updatedAmounts = partyCardData.data.amounts.map { amount ->
            amount.updateCanBuy(endTime, isSubscribedPurchases)
        }

        // The item is buyable if at least one amount is. Amounts [false, true] make it true; an
        // empty amounts list makes it false.
        return this.copy(
            data = PurchaseItemData.PartyCardData(partyCardData.data.copy(amounts = updatedAmounts)),
            canBuy = updatedAmounts.any { it.canBuy }
        )
    }

    /**
     * Purchase items result
     * data Operation result
     */
    private fun handlePurchaseItemsResult(data: Result<List<PurchaseItem>>) {
        when (data) {
            is Result.Error -> handleError(data.exception)
            Result.Loading -> Unit
            is Result.Success -> {
                updateData(data.data)
            }
        }
    }

    /**
     * Passes result
     * data Operation result
     */
    private fun handlePassesResult(data: Result<List<PurchaseItem>>) {
        when (data) {
            is Result.Error -> handleError(data.exception)
            Result.Loading -> {
                Unit
            }

            is Result.Success -> {
                updatePasses(data.data)
            }
        }
    }

    /**
     * Put the passes in front of the current items
     * Buyable party cards get their amounts refreshed from the current subscription state
     */

    private fun updatePasses(data: List<PurchaseItem>) {
        // The update reads the subscription values inside the same update, so passes that arrive
        // after the status are adjusted at once. If the status arrives later, updateSubsStatus
        // adjusts them then.
        _state.update { currentState ->
            val newItems = data.map { item ->
                when (item.data) {
                    is PurchaseItemData.PartyCardData -> {
                        // Only passes that are already buyable have their amounts recomputed.
                        // Items marked not buyable keep their data as it came.
                        if (item.canBuy) {
                            item.updatePartyCardAmounts(
                                currentState.userInfoState.endTime,
                                currentState.userInfoState.isSubscribedPurchases
                            )
                        } else {
                            item
                        }
                    }

                    else -> item
                }
            }

            // Passes go in front of the existing items, no matter whether purchase items arrived
            // before or after them.
            currentState.copy(purchaseItems = newItems + currentState.purchaseItems)
                .withUpdatedRewards()
        }
    }

    /**
     * Balance operation result
     * data Operation result
     * shouldExit Whether to leave the current page on error
     */
    private fun handleHCoinResult(data: Result<HCoinResponse>, shouldExit: Boolean = true) {
        // As with the other handlers, a Loading result changes nothing.
        when (data) {
            is Result.Error -> handleError(data.exception, shouldExit)
            Result.Loading -> Unit
            is Result.Success -> updateHCoinTotal(data.data.hCoin, data.data.hPower)
        }
    }

    /**
     * Update balance amount information
     */
    private fun updateHCoinTotal(hCoin: Long, hPower: Long) {
        // The balance fields are replaced outright with the latest values.
        _state.update { currentState ->
            currentState.copy(
                userInfoState = currentState.userInfoState.copy(
                    totalHcoins = hCoin,
                    totalHPower = hPower
                )
            )
        }
    }

    /**
     * Copies the server level data into userInfoState and decides whether to show the level-up
     * action first.
     */
    private fun updateUserLevel(userLevelResponse: UserLevelResponse) {
        val level = userLevelResponse.user_level
        val maximumPurchaseHCoin = userLevelResponse.maximum_purchase_h_coin
        val nextLevelUpExp = userLevelResponse.upgrade_level_hp
        val gainedLevelExp = userLevelResponse.upgrade_already_get_level_exp
        // A negative keep value is clamped to 0. For example, -5 is stored as 0.
        val keepLevelHp = max(userLevelResponse.keep_level_hp, 0)

        // Level-up is shown only when a previous level is known and the new level is higher and
        // above 1. Example: previous 2, new 3 shows it. On the first load the level is still null,
        // so nothing is shown.
        val currentLevel = currentState.userInfoState.level
        if (currentLevel != null && level > currentLevel.level && level > 1) {
            submitAction(DepositHomeAction.ShowLevelUp)
        }
        // The new level replaces the old one after the comparison above, so the comparison always
        // uses the previous value.
        _state.update { currentState ->
            currentState.copy(
                userInfoState = currentState.userInfoState.copy(
                    level = PartyCardInfo.fromLevel(level),
                    maximumPurchaseHCoin = maximumPurchaseHCoin,
                    nowLevelHp = gainedLevelExp,
                    nextLevelHp = nextLevelUpExp,
                    keepLevelHp = keepLevelHp
                )
            )
        }
    }


    /**
     * Handle intentions
     */
    private fun processIntents() {
        // There is a single collector, so actions are handled one at a time in the order they were
        // emitted.
        viewModelScope.launch {
            _intents.collect { action -> handleAction(action) }
        }
    }

    /**
     * Handle intentions
     */
    private fun handleAction(action: DepositHomeAction) {
        // Every action is handled on the collector coroutine. Actions that need more data, such as
        // refreshes, start their own coroutines and return at once.
        when (action) {
            is DepositHomeAction.OnPurchaseItemClick -> processPurchaseItemClick(action.item)

            DepositHomeAction.RefreshData -> refreshData()

            DepositHomeAction.RefreshDepositState -> refreshDepositState()

            DepositHomeAction.ShowLevelUp -> {
                showLevelUp()
            }

            DepositHomeAction.ShowPartyCardInfo -> {
                // If no party card item is loaded yet, the return leaves handleAction without
                // showing anything.
                val data = currentState.purchaseItems
                    .firstOrNull { it.data is PurchaseItemData.PartyCardData }
                    ?.data as? PurchaseItemData.PartyCardData ?: return
                showPartyCardInfo(data.data.showPack)
            }

            DepositHomeAction.ShowHomePage -> {
                // Opens the homeHost web page from the current Config.apiConfig.
                navigate(DepositNavigationDirections.OpenWeb.result(Config.apiConfig.homeHost))
            }

            DepositHomeAction.ShowLevelInfo -> {
                // The level info is built from the state at the time of the click. Rewards and the
                // card item may still be empty if the refresh has not finished.
                val data = _state.value.userInfoState
                val rewards = _state.value.partyCardRewards
                // A level not yet received is shown as LEVEL_0. The level info page opens the
                // level overview itself.
                navigate(DepositNavigationDirections.LevelInfoPage.levelInfo(LevelDetail(
                    LevelInfo(
                    data.level ?: PartyCardInfo.LEVEL_0,
                    data.nowLevelHp,
                    data.nextLevelHp,
                    data.keepLevelHp,
                    data.endTime,
                    data.stopTime,
                    data.nextTime,
                    ),
                    getPartyCardViewItem(), data.userAccount, rewards.hc, rewards.hp,
                    CardPartyUiState.fromUserInfoState(SDKManager.getSafeContext(), data).type,
                    rewards.priceAmount, rewards.priceUnit.value,
                )))
            }

            // Reached only after processPurchaseItemClick has passed its canBuy and subscription
            // checks.
            DepositHomeAction.ShowPartyCard -> {
                openPartyCardPage()
            }

            DepositHomeAction.CancelSubscription -> {
                // Opens the web page at ApiConfig.cancelPartyCardUrl.
                navigate(DepositNavigationDirections.OpenWeb.result(ApiConfig.cancelPartyCardUrl))
            }
        }
    }

    /**
     * Refresh the deposit state
     * Shows loading and collects the deposit state results
     */
    private fun refreshDepositState() {
        // Unlike refreshData, this keeps the current items. It only refreshes balance,
        // subscription and level, and errors pass false so the page stays open.
        viewModelScope.launch {
            showLoading()
            // Loading is shown before the stream starts and hidden on Finish; other result types
            // in this stream are ignored.
            refreshDepositStateUseCase.execute().collect { result ->
                when (result) {
                    is DepositHomeResult.Finish -> hideLoading()

                    is DepositHomeResult.DataResult.HCoinResult -> handleHCoinResult(result.data, false)

                    is DepositHomeResult.DataResult.SubsStatusResult -> handleSubsStatusResult(result.data, false)

                    is DepositHomeResult.DataResult.UserLevelResult -> handleUserLevelResult(result.data, false)

                    else -> Unit
                }
            }
        }
    }

    /**
     * Handle a click on a purchase item
     */
    private fun processPurchaseItemClick(item: PurchaseItem) {
        // The state is read once, so every check below uses the same snapshot.
        val userInfo = currentState.userInfoState
        when (item.data) {
            is PurchaseItemData.AmountPackData -> {
                // An amount pack always opens its purchase page. A level not yet loaded is sent as
                // LEVEL_0.
                navigate(
                    DepositNavigationDirections.PurchaseItem.home(
                        PurchaseViewItem.purchaseItemToPurchaseViewItem(
                            item,
                            userInfo.maximumPurchaseHCoin,
                            userInfo.level ?: PartyCardInfo.LEVEL_0,
                            userInfo.nowLevelHp,
                            userInfo.isSubscribedNow
                        )
                    )
                )
            }

            is PurchaseItemData.PartyCardData -> {
                // The buyability check comes first, so a monthly-subscribed user, whose cards are
                // all marked not buyable, sees the error page instead of the hint.
                if (!item.canBuy) {
                    navigate(DepositNavigationDirections.Error.show(R.string.deposit_remind_text_2))
                    return
                }
                // The item is buyable but a subscription is active, so only the hint is shown and
                // the card page is not opened.
                if (userInfo.isSubscribedNow) {
                    showPartyCardBuyHint()
                    return
                }
                // This goes through the intent flow instead of calling openPartyCardPage directly,
                // so the page opens only after the current action has finished.
                submitAction(DepositHomeAction.ShowPartyCard)
            }

            else -> Unit
        }
    }

    /**
     * Open the party card page
     */
    private fun openPartyCardPage() {
        // Without a loaded party card item, no navigation happens.
        val item = getPartyCardViewItem() ?: return
        navigate(DepositNavigationDirections.PartyCardPage.home(item))
    }

    /**
     * Party card view item with the current subscription end time
     */
    private fun getPartyCardViewItem(): PartyCardViewItem? {
        // Uses the first party card item in the list. If there are none, the result is null.
        return currentState.purchaseItems.find { it.data is PurchaseItemData.PartyCardData }
            ?.let {
                val data = it.data as PurchaseItemData.PartyCardData
                // The endTime from the state replaces the item's own value, so the card page shows
                // the latest subscription end time.
                data.data.copy(endTime = currentState.userInfoState.endTime)
            }
    }

    /**
     * Show the hint for a party card that is already subscribed
     */
    private fun showPartyCardBuyHint() {
        // Both hint texts are passed as resource ids and are resolved by the screen that shows the
        // result.
        navigate(
            DepositNavigationDirections.Result.result(
                ViewResult.Deposit.PartyCardBuyHint(
                    StringValue.StringResource(R.string.partycard_windows_text),
                    StringValue.StringResource(R.string.partycard_windows_text_01)
                )
            )
        )
    }
}
