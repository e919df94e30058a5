/*
 * Drives the party-card purchase screen: the user picks an amount, then a payment method and
 * channel, fills in the invoice, and pays. Each UI action is emitted into a shared flow, and a
 * single collector started in init hands it to handleAction. handleAction and the coroutines it
 * starts replace one immutable state snapshot with copies of it, which Compose observes. Choosing
 * an amount fetches that amount's payment options. Choosing a method may auto-pick a channel, and
 * choosing a channel seeds the invoice state. Paying calls the purchase use case and navigates
 * according to the kind of result returned.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.api.deposit.response.getAllChannelsOfEachCompany
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.domain.usecase.deposit.GetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.IPassPurchaseUseCase
import com.fendavo.sdk.domain.usecase.deposit.IPerformNewInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.PassPurchaseUseCase
import com.fendavo.sdk.domain.usecase.deposit.PassType
import com.fendavo.sdk.domain.usecase.deposit.PerformNewInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.GetDepositAmountChannelsUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IGetDepositAmountChannelsUseCase
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.home.PartyCardMonthlyRewards
import com.fendavo.sdk.presentation.deposit.home.UserInfoState
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The use cases have default instances in the constructor, so callers can pass in other
 * implementations without changing this class.
 */
class DepositPartyCardViewModel(
    private val getDepositAmountChannelsUseCase: IGetDepositAmountChannelsUseCase = GetDepositAmountChannelsUseCase(),
    private val passPurchaseUseCase: IPassPurchaseUseCase = PassPurchaseUseCase(),
    private val getDefaultInvoiceStateUseCase: IGetDefaultInvoiceStateUseCase = GetDefaultInvoiceStateUseCase(),
    private val performNewInvoiceStateUseCase: IPerformNewInvoiceStateUseCase = PerformNewInvoiceStateUseCase(),
) : ViewModel(), BaseDepositViewModel {
    /**
     * With no replay and no buffer, an action emitted while nothing is collecting is dropped, so
     * the collector must be running before the first submitAction.
     */
    private val _intents = MutableSharedFlow<DepositPartyCardAction>()

    /**
     * Compose reads this snapshot. Only updateState assigns it, and each handler builds the next
     * value with copy() from the current one.
     */
    var state by mutableStateOf(DepositPartyCardViewState())
        private set

    // The channel request of the amount chosen last; choosing another amount cancels it.
    private var amountChannelsJob: Job? = null

    init {
        // Starts the single collector during construction, before any caller can submit actions.
        processIntents()
    }

    private fun processIntents() {
        viewModelScope.launch {
            // Actions are handled one at a time in emission order, and handleAction does not
            // suspend. An action that a handler submits is therefore handled only after that
            // handler has returned.
            _intents.collect(::handleAction)
        }
    }

    /**
     * Emits from a new coroutine so that non-suspending callers, including handleAction itself,
     * can queue an action. The emit stays suspended until the collector has taken the action.
     */
    internal fun submitAction(action: DepositPartyCardAction) {
        viewModelScope.launch {
            _intents.emit(action)
        }
    }

    /**
     * Loads a card into the state and clears selectedAmount. The method, channel and invoice
     * selections are left as they were.
     */
    internal fun setupShowPartyCard(
        showPartyCard: PartyCardViewItem,
        rewards: PartyCardMonthlyRewards = PartyCardMonthlyRewards(),
        userInfoState: UserInfoState? = null,
    ) {
        updateState(
            state.copy(
                passId = showPartyCard.id,
                showPartyCard = showPartyCard,
                // subscriptions first, then ascending by amount
                amounts = showPartyCard.amounts.sortedBy { it.amount.toDoubleOrNull() ?: Double.MAX_VALUE }
                    .sortedByDescending { it.type == DepositType.SUBSCRIPT.id },
                showPack = showPartyCard.showPack,
                selectedAmount = null,
                partyCardRewards = rewards,
                userInfoState = userInfoState,
            )
        )
    }

    /**
     * Cancels the previous request before starting a new one, so a late response for an older
     * amount cannot overwrite the options of the newer one. A null amount cancels the previous
     * request without starting another, so the old packContentItem and paymentOptionDataItems stay
     * in the state.
     */
    private fun getDepositAmountChannels(
        amount: PartyCardShowAmount?
    ) {
        amountChannelsJob?.cancel()
        amountChannelsJob = viewModelScope.launch {
            if (amount == null) {
                return@launch
            }
            // The deposit type is derived from the amount entry, and its ptype is sent together
            // with the amount string.
            val type = DepositType.findByAmount(amount)
            // The flow reports Loading, then Success or Error. Loading shows the spinner, and the
            // other two hide it.
            getDepositAmountChannelsUseCase.execute(type.ptype, amount.amount).collect {
                when (it) {
                    is Result.Error -> {
                        hideLoading()
                        navigate(
                            DepositNavigationDirections.Result.result(
                                ViewResult.Deposit.BackDepositHomeError(
                                    it.exception.toStringValue(),
                                    it.exception,
                                )
                            )
                        )
                    }
                    Result.Loading -> showLoading()
                    is Result.Success -> {
                        hideLoading()
                        // Only the first entry of the amounts map and the first pack content
                        // inside it are used. A null or empty map yields null for both, and that
                        // null is passed on to the payment-option mapper.
                        val firstPack = it.data.amounts?.values?.firstOrNull()
                        val firstPackContent = firstPack?.pack_content?.firstOrNull()
                        updateState(
                            state.copy(
                                packContentItem = firstPackContent,
                                paymentOptionDataItems = PaymentOptionItemState.amountPackToPaymentOptionItemStates(firstPack)
                            )
                        )
                    }
                }
            }
        }
    }

    private fun handleAction(action: DepositPartyCardAction) {
        when (action) {
            // With no selected channel, the return leaves handleAction and nothing is purchased.
            DepositPartyCardAction.OnClickPay -> {
                // 完成
                performPayClick(state.selectedChannel ?: return)
            }
            // Does the same thing as BackToMainAction: both switch the page back to amount
            // selection without clearing any selection.
            DepositPartyCardAction.GoToSelectAmount -> {
                //返回按鈕
                updateState(
                    state.copy(
                        contentPage = PartyCardContentPage.SelectAmount,
                    )
                )
            }

            is DepositPartyCardAction.SelectedAmountAction -> {
                //選擇金額
                updateState(
                    state.copy(
                        contentPage = PartyCardContentPage.Main,
                        selectedAmount = action.partyCardShowAmount,
                        selectedOptionItem = null,
                        selectedChannel = null,
                    )
                )
                // The method and channel were cleared just above because they belonged to the
                // previous amount's options. The invoice state is not cleared here.
                getDepositAmountChannels(action.partyCardShowAmount)
            }
            is DepositPartyCardAction.SelectPrizeAction -> {
                updateState(state.copy(selectedPrize = action.prize))
            }
            is DepositPartyCardAction.OnPrizeArrowClick -> {
                when (action.prize) {
                    PartyCardPrize.Bonus -> {
                        // With no user info loaded, tapping the Bonus arrow does nothing. A null
                        // level falls back to LEVEL_0.
                        val info = state.userInfoState ?: return
                        val level = info.level ?: PartyCardInfo.LEVEL_0

                        showLevelInfo(level, info.nowLevelHp, info.nextLevelHp, info.keepLevelHp, info.endTime)
                    }
                    PartyCardPrize.Frame -> navigate(
                        DepositNavigationDirections.OpenWeb.result(ApiConfig.memberUrl)
                    )

                    PartyCardPrize.Monthly -> {

                    }

                    PartyCardPrize.Store -> navigate(
                        DepositNavigationDirections.OpenWeb.result(ApiConfig.storeUrl)
                    )
                }
            }

            DepositPartyCardAction.BackToMainAction -> {
                updateState(
                    state.copy(
                        contentPage = PartyCardContentPage.SelectAmount,
                    )
                )
            }

            is DepositPartyCardAction.SelectPayMethod -> {
                // Re-selecting the method that is already selected returns early, which keeps the
                // current channel and invoice state.
                if (action.item.paymentType == state.selectedOptionItem?.paymentType) {
                    return
                }
                // A channel is auto-picked only when the company has exactly one. For example, one
                // channel gives that channel, while zero or three channels give null and the user
                // must choose.
                val autoSelectChannel = getAllChannelsOfEachCompany(action.item.paymentType).firstOrNull().takeIf {
                    getAllChannelsOfEachCompany(action.item.paymentType).size == 1
                }
                updateState(
                    state.copy(
                        selectedOptionItem = action.item,
                    )
                )
                // The auto-picked channel goes through SelectChannelAction, so the invoice state
                // is seeded the same way as for a manual pick.
                autoSelectChannel?.let {
                    submitAction(DepositPartyCardAction.SelectChannelAction(it))
                }
            }
            is DepositPartyCardAction.SelectChannelAction -> {
                updateState(
                    state.copy(
                        selectedChannel = action.channel,
                    )
                )
                // The channel's invoice_required value selects a default invoice state. That state
                // is sent back as an action so it goes through the same merge and completeness
                // check as user edits.
                submitAction(DepositPartyCardAction.OnInvoiceStateChange(getDefaultInvoiceStateUseCase.execute(action.channel.invoice_required)))
            }

            is DepositPartyCardAction.ShowErrorPage -> DepositNavigationManager.navigate(
                DepositNavigationDirections.Error.show(action.msgRes)
            )
            is DepositPartyCardAction.OnInvoiceStateChange -> {
                // The new values are merged into the current invoice state, and isInvoiceComplete is
                // worked out again from the merged result.
                val invoiceState = performNewInvoiceStateUseCase.execute(
                    state.invoiceState,
                    action.state
                )
                updateState(
                    state.copy(
                        invoiceState = invoiceState.copy(
                            isInvoiceComplete = invoiceState.checkInvoiceComplete(),
                        )
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Does nothing without a selected amount. Otherwise the pass id, period, unit and channel id
     * are sent to the purchase use case.
     */
    private fun performPayClick(selectedChannel: Channel) {
        val purchaseAmount = state.selectedAmount ?: return
        viewModelScope.launch {
            passPurchaseUseCase.execute(
                passId = state.passId,
                period = purchaseAmount.period, // 購買金額
                depositId = selectedChannel.id, // 購值通道
                unit = purchaseAmount.unit, // 購值幣別,
                type = when (purchaseAmount.type) {
                    // A type matching neither PURCHASES nor SUBSCRIPT falls through to the else
                    // branch and is bought as a one-off Purchase.
                    DepositType.PURCHASES.ptype -> {
                        PassType.Purchase
                    }
                    DepositType.SUBSCRIPT.ptype -> {
                        PassType.Subscription
                    }
                    else -> PassType.Purchase
                },
                invoiceState = if (selectedChannel.invoice_required > 0) {
                    // The invoice is sent only when the channel's invoice_required value is above
                    // zero. For any other value, null is passed even if the user filled the form
                    // in.
                    state.invoiceState
                } else null
            ).collect {
                when (it) {
                    is Result.Error -> {
                        hideLoading()
                        navigate(
                            DepositNavigationDirections.Result.result(
                                ViewResult.Deposit.BackDepositHomeError(
                                    it.exception.toStringValue(),
                                    it.exception,
                                )
                            )
                        )
                    }
                    Result.Loading -> {
                        showLoading()
                    }
                    is Result.Success -> {
                        hideLoading()
                        when (val result = it.data) {
                            is DepositResultItem.WebItem -> {
                                // Goes to an external browser when the result asks for one or is a
                                // BrowserURLItem. Any other web result opens the in-app deposit
                                // web view, tagged with the amount's deposit type.
                                if (result.openBrowser || result is DepositResultItem.WebItem.BrowserURLItem) {
                                    DepositNavigationManager.navigate(
                                        DepositNavigationDirections.OpenBrowserAndGoHome.result(
                                            result.url
                                        )
                                    )
                                } else {
                                    DepositNavigationManager.navigate(
                                        DepositNavigationDirections.DepositWeb.deposit(
                                            WebViewDepositItem(
                                                item = result,
                                                type = DepositType.findByAmount(purchaseAmount)
                                            )
                                        )
                                    )
                                }
                            }
                            is DepositResultItem.PaymentDetailItem -> {
                                val appContext = SDKManager.safeContext
                                val title = appContext.getString(R.string.deposit_partycard_title)
                                // The product text shows the period and its unit for purchases and
                                // for unknown types, and an auto-subscription label for
                                // subscriptions. For example, a purchase of period 30 with no
                                // priceUnit becomes the title, then "30", then the day unit text.
                                val productDesc = if (purchaseAmount.type == DepositType.PURCHASES.ptype) {
                                    title +
                                        " ${purchaseAmount.period}" +
                                        " ${appContext.getString(purchaseAmount.priceUnit?.unitText ?: R.string.deposit_sub_day_text)}"
                                } else if (purchaseAmount.type == DepositType.SUBSCRIPT.ptype) {
                                    title + " ${appContext.getString(R.string.deposit_partycard_auto_subs)}"
                                } else {
                                    title +
                                        " ${purchaseAmount.period}" +
                                        " ${appContext.getString(purchaseAmount.priceUnit?.unitText ?: R.string.deposit_sub_day_text)}"
                                }
                                // The when expression has no else branch, so it must stay
                                // exhaustive: a new PaymentDetailItem subtype needs its own branch
                                // here.
                                val viewItem = when (result) {
                                    is DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode -> PaymentDetailViewItem.OenPaySupermarketBarcode(
                                        item = result,
                                        buyItem = productDesc
                                    )
                                    is DepositResultItem.PaymentDetailItem.OenPayVaccount -> PaymentDetailViewItem.OenPayVaccount(
                                        item = result,
                                        buyItem = productDesc
                                    )
                                }
                                DepositNavigationManager.navigate(DepositNavigationDirections.DepositPaymentDetail.paymentDetail(viewItem))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The only writer of state. Every handler goes through it, so the state is replaced as a whole
     * snapshot.
     */
    private fun updateState(state: DepositPartyCardViewState) {
        this.state = state
    }

    /**
     * Goes back to amount selection and clears the method, channel and invoice. selectedAmount and
     * the fetched payment options are kept.
     */
    internal fun clearSelected() {
        updateState(state.copy(
            contentPage = PartyCardContentPage.SelectAmount,
            selectedOptionItem = null,
            selectedChannel = null,
            invoiceState = InvoiceState()
        ))
    }
}
