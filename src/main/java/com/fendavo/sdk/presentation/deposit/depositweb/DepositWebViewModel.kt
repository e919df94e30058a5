package com.fendavo.sdk.presentation.deposit.depositweb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.request.DepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.request.SunPayDepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.response.DepositStatusResponse
import com.fendavo.sdk.data.model.vo.deposit.DepositResult
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.domain.usecase.deposit.GetDepositStatusUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDepositStatusUseCase
import com.fendavo.sdk.presentation.deposit.DepositStateManager
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DepositWebViewModel(
    private val getDepositStatusUseCase: IGetDepositStatusUseCase = GetDepositStatusUseCase(),
    private val navigationManager: DepositNavigationManager = DepositNavigationManager,
) : ViewModel() {

    private var item: WebViewDepositItem? = null
    private val _intents = MutableSharedFlow<DepositWebViewAction>()

    /**
     * Starting the collector here means it subscribes before any action is submitted; with no
     * subscriber, a SharedFlow emission is lost.
     */
    init {
        processIntents()
    }

    /**
     * Indicates which deposit item has been selected, used when reporting the deposit result.
     */
    fun setupDepositResultItem(item: WebViewDepositItem) {
        this.item = item
    }

    /**
     * The entry point for handling Intents as per MVI. Captures and passes the intents to any collectors.
     */
    internal fun submitAction(action: DepositWebViewAction) {
        // With no replay or buffer, emit suspends until the collector takes the action, so it runs
        // in its own coroutine.
        viewModelScope.launch {
            _intents.emit(action)
        }
    }

    /**
     * Collection entry point for intent handling.
     */
    private fun processIntents() {
        viewModelScope.launch {
            _intents.collect(::handleAction)
        }
    }

    /**
     * Main entry point for handling any incoming intents as per MVI.
     */
    private fun handleAction(action: DepositWebViewAction) {
        // Status checks start their own coroutines, so a long check does not hold up later
        // actions.
        when (action) {
            is DepositWebViewAction.PaymentCheck -> performPaymentFinish(action.depositStatusRequestData)
            is DepositWebViewAction.PaymentError -> onDepositResult(isSuccess = false)
            is DepositWebViewAction.PaymentSuccess -> onDepositResult(isSuccess = true)
            is DepositWebViewAction.PaymentCheckRsamsg -> performSunPayPaymentFinish(SunPayDepositStatusRequest(action.rsamsg))
        }
    }

    private fun performPaymentFinish(data: DepositStatusRequest) {
        viewModelScope.launch {
            // Loading is shown before the request starts; the use case may also emit
            // Result.Loading, which shows it again.
            showLoading()
            getDepositStatusUseCase.execute(data)
                .collect {
                    handleDepositStatusResult(it)
                }
        }
    }

    private fun performSunPayPaymentFinish(data: SunPayDepositStatusRequest) {
        viewModelScope.launch {
            showLoading()
            getDepositStatusUseCase.execute(data)
                .collect {
                    handleDepositStatusResult(it)
                }
        }
    }

    /**
     * Handles the resulting state from the current deposit check, whether the resulting data points to a successful deposit or not,
     * or if any errors occurred during the process.
     *
     * @param result the [Result.Error], [Result.Loading] or [Result.Success] from the deposit check.
     */
    private fun handleDepositStatusResult(result: Result<DepositStatusResponse>) {
        when {
            result is Result.Error -> {
                hideLoading()
                onDepositResult(isSuccess = false)
            }
            result == Result.Loading -> showLoading()
            result is Result.Success -> {
                hideLoading()
                // A success without response data is reported as a failed deposit.
                onDepositResult(isSuccess = result.data != null)
            }
        }
    }

    private fun onDepositResult(isSuccess: Boolean) {
        // If setupDepositResultItem was never called, no result is navigated to and the action is
        // silently dropped.
        val currentItem = item ?: return
        viewModelScope.launch {
            navigationManager.navigate(
                DepositNavigationDirections.DepositStatusResult.depositResult(
                    DepositResult(isSuccess, currentItem.type)
                )
            )
        }
    }

    private fun showLoading() {
        DepositStateManager.showLoading()
    }

    private fun hideLoading() {
        DepositStateManager.hideLoading()
    }
}
