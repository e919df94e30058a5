/*
 * Picks which deposit result screen to show after a trade. initState stores the result and launch
 * origin. A failed result navigates to the failure screen at once. A successful deposit or
 * subscription waits five seconds, queries points or subscription status once, and compares the
 * answer with the baseline captured before the trade: a change means success, anything else means
 * wait. The state lives in a Compose MutableState, and every navigation method reads
 * isLaunchedFromMember from it to choose the member or non-member screen.
 */
package com.fendavo.sdk.presentation.deposit.result

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsResponse
import com.fendavo.sdk.data.model.vo.deposit.DepositResult
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.domain.usecase.account.usecase.GetPointsUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.IGetPointsUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.GetSubsStatusUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IGetSubsStatusUseCase
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ViewResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.launch

class TradeResultViewModel(
    private val getPointsUseCase: IGetPointsUseCase = GetPointsUseCase(),
    private val getSubsStatusUseCase: IGetSubsStatusUseCase = GetSubsStatusUseCase(),
    private val navigationManager: DepositNavigationManager = DepositNavigationManager,
) : ViewModel(),
    BaseDepositViewModel {

    /**
     * Compose-observable holder; reads go through state and writes only through setState.
     */
    private val stateHolder: MutableState<DepositResultViewState> = mutableStateOf(DepositResultViewState())
    val state: DepositResultViewState get() = stateHolder.value
    private fun setState(state: DepositResultViewState) {
        stateHolder.value = state
    }

    /**
     * totalHcoins and endTime are the baselines the later check compares against, so they must be
     * the values from before the trade.
     */
    fun initState(
        result: DepositResult,
        totalHcoins: Long,
        endTime: Long,
        isLaunchedFromMember: Boolean,
    ) {
        // This must run before any navigation method, since each reads isLaunchedFromMember from
        // state.
        setState(state.copy(depositResult = result, isLaunchedFromMember = isLaunchedFromMember))
        if (!result.isSuccess()) {
            onTradeFail()
        } else {
            // For any other type, nothing is launched, so no loading is shown and no navigation
            // happens.
            when (result.type) {
                // hcoin update way
                DepositType.Deposit -> delayCheckHCoinUpdate(totalHcoins)

                // subscription update way
                DepositType.PURCHASES, DepositType.SUBSCRIPT -> delayCheckSubscriptionUpdate(endTime)

                else -> {}
            }
        }
    }

    private fun delayCheckSubscriptionUpdate(endTime: Long) {
        viewModelScope.launch {
            showLoading()
            // The query starts only after this pause, so the loading indicator stays visible for
            // at least five seconds.
            delay(5000L)
            // dropWhile skips only leading Loading values. Every later emission, including a later
            // Loading or an error, navigates, so a flow emitting several values navigates once per
            // value.
            getSubsStatusUseCase.execute().dropWhile { it is Result.Loading }
                .collect(object : FlowCollector<Result<SubscriptionsResponse>> {
                    override suspend fun emit(value: Result<SubscriptionsResponse>) {
                        if (value is Result.Success) {
                            if (value.data != null) {
                                val subscriptions = value.data.subscriptions
                                // Only the first subscription is used. A null or empty list or a
                                // null end_time gives 0L, so with a baseline endTime of 0 and no
                                // subscriptions the result is wait.
                                val end = if (subscriptions != null && subscriptions.firstOrNull() != null) {
                                    subscriptions.firstOrNull()?.end_time ?: 0L
                                } else 0L
                                // With baseline 100, a returned end of 200 is success and 100 is
                                // wait. Any difference counts, not only a later time.
                                if (end != endTime) {
                                    onTradeSuccess()
                                } else {
                                    onTradeWait()
                                }
                            } else {
                                onTradeWait()
                            }
                        } else {
                            onTradeWait()
                        }
                    }
                })
        }
    }

    private fun delayCheckHCoinUpdate(totalHcoins: Long) {
        viewModelScope.launch {
            showLoading()
            delay(5000L)
            getPointsUseCase.execute().dropWhile { it is Result.Loading }
                .collect { value ->
                    // a changed balance means the deposit has been credited
                    if (value is Result.Success && value.data != null && value.data.points != totalHcoins) {
                        onTradeSuccess()
                    } else {
                        onTradeWait()
                    }
                }
        }
    }

    /**
     * Runs synchronously from initState before any loading is shown. hideLoading is still called,
     * so the indicator is hidden either way.
     */
    private fun onTradeFail() {
        hideLoading()
        navigationManager.navigate(
            DepositNavigationDirections.Result.result(
                if (state.isLaunchedFromMember) {
                    ViewResult.Deposit.DepositErrorMember(StringValue.StringResource(R.string.deposit_fail_text))
                } else {
                    ViewResult.Deposit.DepositError(StringValue.StringResource(R.string.deposit_fail_text))
                },
            ),
        )
    }

    /**
     * Public, so callers outside the delayed checks can also trigger the success screen. It uses
     * the same direction as the other outcomes and differs only in the ViewResult.
     */
    fun onTradeSuccess() {
        hideLoading()
        navigationManager.navigate(
            DepositNavigationDirections.Result.result(
                if (state.isLaunchedFromMember) {
                    ViewResult.Deposit.DepositSuccessMember(StringValue.StringResource(R.string.deposit_success_text))
                } else {
                    ViewResult.Deposit.DepositSuccess(StringValue.StringResource(R.string.deposit_success_text))
                },
            ),
        )
    }

    /**
     * The member and non-member variants use different string resources, unlike the success and
     * failure paths, which share one text.
     */
    fun onTradeWait() {
        hideLoading()
        navigationManager.navigate(
            DepositNavigationDirections.Result.result(
                if (state.isLaunchedFromMember) {
                    ViewResult.Deposit.DepositCountDownMember(StringValue.StringResource(R.string.member_count_down_text))
                } else {
                    ViewResult.Deposit.DepositCountDown(StringValue.StringResource(R.string.deposit_waiting_text))
                },
            ),
        )
    }
}
