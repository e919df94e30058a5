/*
 * Drives a deposit purchase screen. Actions from the UI go into a shared flow, and a collector
 * started in init handles them one by one, each time replacing an immutable view state held in
 * Compose state. initState loads coupons and the item. Picking a payment method can pick a channel
 * on its own. Picking a channel resets the invoice state. OnClickPay sends channel, coupon and
 * invoice data to the deposit use case. Each result is turned into loading, an error page, a
 * browser or web view, or a payment detail page.
 */
package com.fendavo.sdk.presentation.deposit.purchaseItem

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.api.deposit.response.getAllChannelsOfEachCompany
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseViewItem
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.domain.usecase.deposit.GetCouponsUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetDepositInfoUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetCouponsUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDepositInfoUseCase
import com.fendavo.sdk.domain.usecase.deposit.IPerformNewInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.PerformNewInvoiceStateUseCase
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceRequiredType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.result.ViewResult

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Each use case is taken as an interface and has a concrete default, so callers can pass other
 * implementations without changing the handling logic.
 */
class DepositPurchaseItemViewModel(
    private val getDepositInfoUseCase: IGetDepositInfoUseCase = GetDepositInfoUseCase(),
    private val getCouponsUseCase: IGetCouponsUseCase = GetCouponsUseCase(),
    private val getDefaultInvoiceStateUseCase: IGetDefaultInvoiceStateUseCase = GetDefaultInvoiceStateUseCase(),
    private val performNewInvoiceStateUseCase: IPerformNewInvoiceStateUseCase = PerformNewInvoiceStateUseCase(),
    ) : ViewModel(), BaseDepositViewModel {

    /**
     * With no replay and no buffer, each emit waits until the single collector is ready for it, so
     * actions are handled in the order their emits run and never two at once.
     */
    private val _intents: MutableSharedFlow<DepositPurchaseItemAction> = MutableSharedFlow()

    /**
     * Held in Compose mutableStateOf, so UI code that reads state is recomposed whenever setState
     * swaps in a new copy.
     */
    private val stateHolder = mutableStateOf(DepositPurchaseItemViewState())
    val state: DepositPurchaseItemViewState
        get() = stateHolder.value

    /**
     * The collector must be running before the first submitAction. Emits made while there is no
     * subscriber are dropped.
     */
    init {
        processIntents()
    }

    private fun setState(state: DepositPurchaseItemViewState){
        stateHolder.value = state
    }

    private fun processIntents() {
        viewModelScope.launch {
            _intents.collect { action -> handleAction(action) }
        }
    }

    /**
     * Each call launches its own coroutine, so the caller never suspends, even while the collector
     * is busy with an earlier action.
     */
    internal fun submitAction(action: DepositPurchaseItemAction) {
        viewModelScope.launch {
            _intents.emit(action)
        }
    }

    /**
     * Coupon fetches that do not succeed leave the state untouched, so viewItem also stays unset
     * and the payment detail tag falls back to a count of 0. A new state is built, so the payment
     * options come from the new item and no earlier choice is kept.
     */
    internal fun initState(viewItem: PurchaseViewItem) {
        viewModelScope.launch {
            getCouponsUseCase
                .execute()
                .collect { result ->
                    if (result is Result.Success) {
                        updateState(
                            DepositPurchaseItemViewState(
                                viewItem = viewItem,
                                coupons = result.data?.coupons.orEmpty()
                            )
                        )
                    }
                }
        }
    }

    private fun handleAction(action: DepositPurchaseItemAction){
        when (action) {
            is DepositPurchaseItemAction.OnClickPay -> {
                // Pay does nothing until a channel is selected. Nothing is emitted and loading is
                // not shown.
                val selectedChannel = state.selectedChannel ?: return
                viewModelScope.launch {
                    // The invoice state is sent only when the channel's invoice_required is above
                    // 0. For example, a value of 0 sends null. The coupon id is null when no
                    // coupon is chosen.
                    getDepositInfoUseCase
                        .execute(
                            depositId = selectedChannel.id,
                            couponId = state.selectedCoupon?.id,
                            invoiceState = if(selectedChannel.invoice_required > 0) state.invoiceState else null,
                        )
                        .collect { result -> handleDepositResult(result) }
                }
            }
            is DepositPurchaseItemAction.GoSelectCouponPageAction -> {
                // Only the page changes, so selections made on the main page survive the trip to
                // the coupon list.
                updateState(
                    state.copy(
                        page = PurchaseItemViewPage.SelectCoupon,
                    )
                )
            }
            is DepositPurchaseItemAction.GoMainCouponPageAction -> {
                updateState(
                    state.copy(
                        page = PurchaseItemViewPage.Main,
                    )
                )
            }
            is DepositPurchaseItemAction.SelectChannelAction -> {
                updateState(
                    state.copy(
                        selectedChannel = action.channel
                    )
                )

                // The invoice reset goes back through the action flow instead of being applied
                // here, so it runs after selectedChannel has been stored. A null channel is
                // treated as requiring no invoice and gets the default state for InvoiceRequiredTypeNone.
                submitAction(
                    DepositPurchaseItemAction.OnInvoiceStateChange(
                        getDefaultInvoiceStateUseCase.execute(action.channel?.invoice_required ?: InvoiceRequiredType.InvoiceRequiredTypeNone.id)
                    )
                )
            }
            is DepositPurchaseItemAction.SelectPayMethod -> {
                // Choosing the method that is already selected is ignored, so its channel and
                // invoice input are not reset.
                if (state.selectedOptionItem == action.item) return
                var newChannel: Channel? = null
                // Only a method with exactly one channel gets one picked for it. With 0 or, for
                // example, 3 channels, newChannel stays null, which clears any channel chosen
                // earlier.
                val payChannels = getAllChannelsOfEachCompany(action.item.paymentType)
                if (payChannels.size == 1) newChannel = payChannels.first()

                updateState(
                    state.copy(
                        selectedOptionItem = action.item
                    )
                )

                // This is queued rather than applied at once. The method is stored first, then the
                // channel, then the invoice reset that the channel action queues in turn.
                submitAction(DepositPurchaseItemAction.SelectChannelAction(newChannel))
            }
            is DepositPurchaseItemAction.SelectCoupon -> {
                // Choosing a coupon also closes the coupon list by going back to the Main page.
                updateState(
                    state.copy(
                        page = PurchaseItemViewPage.Main,
                        selectedCoupon = action.coupon
                    )
                )
            }
            is DepositPurchaseItemAction.OnInvoiceStateChange -> {
                // The incoming change is merged into the current invoice state first, and isInvoiceComplete
                // is then recomputed from the merged result, not from the partial change.
                val newInvoiceState = performNewInvoiceStateUseCase.execute(state.invoiceState, action.state)
                updateState(
                    state.copy(
                        invoiceState = newInvoiceState.copy(
                            isInvoiceComplete = newInvoiceState.checkInvoiceComplete()
                        )
                    )
                )
            }
        }
    }

    /**
     * Every outcome of a pay request passes through here. The Loading results shown are the only
     * place that shows loading, and the Error and Success branches hide it again.
     */
    private fun handleDepositResult(result: Result<DepositResultItem?>){
        when(result) {
            is Result.Error -> {
                // On error the exception's string value and the exception itself go to the deposit
                // result page.
                hideLoading()

                navigate(DepositNavigationDirections.Result.result(
                    ViewResult.Deposit.BackHornyError(result.exception.toStringValue(), result.exception)
                ))
            }
            is Result.Loading -> {
                showLoading()
            }
            is Result.Success -> {
                hideLoading()

                // A success with no data only hides loading and navigates nowhere.
                val data = result.data ?: return

                if(data is DepositResultItem.WebItem) {
                    // The external browser is used when the item asks for it or is a
                    // BrowserURLItem. Any other web item opens in the in-app web view, marked as
                    // DepositType.Deposit.
                    if(data.openBrowser || data is DepositResultItem.WebItem.BrowserURLItem) {
                        DepositNavigationManager.navigate(DepositNavigationDirections.OpenBrowserAndGoHome.result(data.url))
                    } else {
                        DepositNavigationManager.navigate(DepositNavigationDirections.DepositWeb.deposit(WebViewDepositItem(data, DepositType.Deposit)))
                    }
                }else if(data is DepositResultItem.PaymentDetailItem) {
                    val viewItem: PaymentDetailViewItem? =
                        when (data) {
                            is DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode -> {
                                // buyItem is the resource text followed by the item's hcCount and
                                // "HCoin". For example, hcCount 100 gives the text plus
                                // "100HCoin". Without a viewItem the count falls back to 0.
                                PaymentDetailViewItem.OenPaySupermarketBarcode(
                                    item = data,
                                    buyItem = "${SDKManager.getSafeContext().getString(com.fendavo.sdk.R.string.deposit_payment_detail_payment_store_service)}${state.viewItem?.hcCount ?: 0}HCoin"
                                )

                            }
                            is DepositResultItem.PaymentDetailItem.OenPayVaccount -> {
                                PaymentDetailViewItem.OenPayVaccount(
                                    item = data,
                                    buyItem = "${SDKManager.getSafeContext().getString(com.fendavo.sdk.R.string.deposit_payment_detail_payment_store_service)}${state.viewItem?.hcCount ?: 0}HCoin"
                                )
                            }
                            else -> null
                        }

                    // Payment detail items other than these two subtypes map to null and cause no
                    // navigation.
                    if(viewItem != null) {
                        DepositNavigationManager.navigate(DepositNavigationDirections.DepositPaymentDetail.paymentDetail(viewItem))
                    }

                }
            }
        }
    }

    /**
     * This is a single entry point for state changes. For now it only forwards to setState.
     */
    private fun updateState(state: DepositPurchaseItemViewState) {
        setState(state)
    }

    /**
     * Applied directly, not through the action flow, so it takes effect at once. The chosen coupon
     * and the current page are kept, while the payment method, channel and invoice input go back
     * to empty.
     */
    fun clearSelected() {
        setState(
            state.copy(
                selectedOptionItem = null,
                selectedChannel = null,
                invoiceState = InvoiceState()
            )
        )
    }

}
