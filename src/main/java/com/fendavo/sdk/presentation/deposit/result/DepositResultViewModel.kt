/*
 * Turns a deposit outcome into a result screen and routes that screen's buttons to deposit
 * navigation. initState picks a layout, message, icon and buttons for each ViewResult.Deposit
 * subtype and stores it with setState, paired with the result. Each button only submits
 * ResultAction.OnPosAction or OnNegAction, and processPosClick and processNegClick map a
 * ViewResult to one or two directions on the navigation manager. Several of those run in a
 * coroutine on viewModelScope so that refreshHome can follow home after 500 ms. Null in the click
 * handlers and any result that is not ViewResult.Deposit fall to else -> Unit in all three
 * methods.
 */
package com.fendavo.sdk.presentation.deposit.result

import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultAction
import com.fendavo.sdk.presentation.util.result.ResultScreenState
import com.fendavo.sdk.presentation.util.result.ResultViewModel
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import com.fendavo.sdk.presentation.util.unity.UnityResult
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every navigation in this class goes through navigationManager, which defaults to the value named
 * DepositNavigationManager when nothing is passed in.
 */
class DepositResultViewModel(
    private val navigationManager: DepositNavigationManager = DepositNavigationManager
) : ResultViewModel() {

    /**
     * Positive button. DepositCountDown, BackDepositHomeError and ReportSuccess go home and then
     * refresh it, PartyCardBuyHint goes back to open the party card, ExitHornyError leaves through
     * Unity and BackHornyError goes back. Every other Deposit subtype finishes the deposit.
     */
    override fun processPosClick(viewResult: ViewResult?) {
        when (viewResult) {
            is ViewResult.Deposit -> {
                when (viewResult) {
                    is ViewResult.Deposit.DepositCountDown -> {
                        // home and refreshHome run in one coroutine, so refreshHome is sent only
                        // after the 500 ms delay. If viewModelScope is cancelled during the wait,
                        // as happens when the ViewModel is cleared, refreshHome is never sent.
                        onFinishTrade {
                            navigationManager.navigate(DepositNavigationDirections.home)
                            delay(500)
                            navigationManager.navigate(DepositNavigationDirections.refreshHome)
                        }
                    }
                    is ViewResult.Deposit.PartyCardBuyHint -> {
                        // navigate is a plain function, as this call outside any coroutine shows;
                        // only delay needs a coroutine.
                        navigationManager.navigate(DepositNavigationDirections.backOpenPartyCard)
                    }
                    is ViewResult.Deposit.ExitHornyError -> {
                        // Hands the error to the Unity side: the result's exception code and
                        // message are wrapped in an OnErrorFinishAction inside an
                        // OnUnityActivityActionResult and sent as a Unity result direction.
                        navigationManager.navigate(
                            DepositNavigationDirections.Unity.result(
                                result = UnityResult.OnUnityActivityActionResult(
                                    action = UnityActivityAction.OnErrorFinishAction(
                                        unityExceptionErrorCode = viewResult.exception.code,
                                        message = viewResult.exception.message
                                    )
                                )
                            )
                        )
                    }
                    is ViewResult.Deposit.BackHornyError -> {
                        navigationManager.navigate(DepositNavigationDirections.back)
                    }
                    is ViewResult.Deposit.BackDepositHomeError -> {
                        // This is the same home-then-refreshHome sequence as the countdown case,
                        // launched straight on viewModelScope rather than through onFinishTrade,
                        // which does the same thing.
                        viewModelScope.launch {
                            navigationManager.navigate(DepositNavigationDirections.home)
                            delay(500)
                            navigationManager.navigate(DepositNavigationDirections.refreshHome)
                        }
                    }
                    is ViewResult.Deposit.ReportSuccess -> {
                        viewModelScope.launch {
                            navigationManager.navigate(DepositNavigationDirections.home)
                            delay(500)
                            navigationManager.navigate(DepositNavigationDirections.refreshHome)
                        }
                    }
                    else -> {
                        // Reached by DepositError, DepositSuccess, DepositErrorMember,
                        // DepositSuccessMember, DepositCountDownMember and any Deposit subtype not
                        // listed above. Example: on a DepositSuccess screen, the positive button
                        // labelled binding_back_btn ends here and navigates to finishDeposit.
                        onFinishTrade {
                            navigationManager.navigate(DepositNavigationDirections.finishDeposit)
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Negative button. DepositCountDown finishes the deposit and PartyCardBuyHint goes back, while
     * any other Deposit subtype goes home and then refreshes it. The count-down screen built in
     * initState has no negative button, so its own buttons never reach the first branch.
     */
    override fun processNegClick(viewResult: ViewResult?) {
        when (viewResult) {
            is ViewResult.Deposit -> {
                when (viewResult) {
                    is ViewResult.Deposit.DepositCountDown -> {
                        onFinishTrade {
                            navigationManager.navigate(DepositNavigationDirections.finishDeposit)
                        }
                    }
                    is ViewResult.Deposit.PartyCardBuyHint -> {
                        navigationManager.navigate(DepositNavigationDirections.back)
                    }
                    else -> {
                        // For DepositError and DepositSuccess, this is the common_ok_btn button.
                        // The one-button screens never submit OnNegAction through their own
                        // buttons.
                        onFinishTrade {
                            navigationManager.navigate(DepositNavigationDirections.home)
                            delay(500)
                            navigationManager.navigate(DepositNavigationDirections.refreshHome)
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Builds the screen for a result and publishes it with setState as a ResultScreenState that
     * keeps the result beside its view state. The inner when is a statement, so a Deposit subtype
     * without a branch here sets no state at all.
     */
    override fun initState(result: ViewResult) {
        when (result) {
            is ViewResult.Deposit -> {
                when (result) {
                    is ViewResult.Deposit.DepositError, is ViewResult.Deposit.DepositSuccess -> {
                        // Error and success share one layout and differ only in the icon:
                        // DepositError gets the warning drawable and DepositSuccess gets the
                        // correct one.
                        val iconRes = if (result is ViewResult.Deposit.DepositError) {
                            R.drawable.ic_cela_warning
                        } else {
                            R.drawable.ic_cela_correct
                        }

                        // The positive button is labelled binding_back_btn in Normal style and the
                        // negative one common_ok_btn in Holo style. Each only submits its action,
                        // and the click handlers decide where it leads.
                        val state: ResultViewState.TwoButton = ResultViewState.TwoButton(
                            headerType = HeaderType.DepositResult,
                            message = result.msg,
                            buttonPos = Button(
                                message = StringValue.StringResource(R.string.binding_back_btn),
                                type = ButtonType.Normal,
                                onClick = {
                                    submitAction(ResultAction.OnPosAction)
                                }
                            ),
                            buttonNeg = Button(
                                message = StringValue.StringResource(R.string.common_ok_btn),
                                type = ButtonType.Holo,
                                onClick = {
                                    submitAction(ResultAction.OnNegAction)
                                }
                            ),
                            iconRes = iconRes
                        )
                        setState(ResultScreenState(result, state))
                    }
                    is ViewResult.Deposit.DepositErrorMember, is ViewResult.Deposit.DepositSuccessMember -> {
                        // Member variants get a single OK button, so only OnPosAction can come
                        // from this screen; processPosClick routes it to finishDeposit.
                        val iconRes = if (result is ViewResult.Deposit.DepositErrorMember) {
                            R.drawable.ic_cela_warning
                        } else {
                            R.drawable.ic_cela_correct
                        }

                        val state: ResultViewState.OneMessage = ResultViewState.OneMessage(
                            headerType = HeaderType.DepositResult,
                            message = result.msg,
                            buttonPos = Button(
                                message = StringValue.StringResource(R.string.common_ok_btn),
                                type = ButtonType.Normal,
                                onClick = {
                                    submitAction(ResultAction.OnPosAction)
                                }
                            ),
                            iconRes = iconRes
                        )

                        setState(ResultScreenState(result, state))
                    }
                    is ViewResult.Deposit.PartyCardBuyHint -> {
                        // Uses the PartyCard header with an extra highlighted message. The
                        // positive button (partycard_windows_btn) leads back to open the party
                        // card, and the negative one (common_back_btn) goes back.
                        val state: ResultViewState.TwoButton = ResultViewState.TwoButton(
                            headerType = HeaderType.PartyCard,
                            message = result.msg,
                            highlightMessage = result.highlightMsg,
                            buttonPos = Button(
                                message = StringValue.StringResource(R.string.partycard_windows_btn),
                                type = ButtonType.Normal,
                                onClick = {
                                    submitAction(ResultAction.OnPosAction)
                                }
                            ),
                            buttonNeg = Button(
                                message = StringValue.StringResource(R.string.common_back_btn),
                                type = ButtonType.Holo,
                                onClick = {
                                    submitAction(ResultAction.OnNegAction)
                                }
                            ),
                            iconRes = -1
                        )
                        // The qualified this calls the same setState as the other branches.
                        this@DepositResultViewModel.setState(ResultScreenState(result, state))
                    }
                    is ViewResult.Deposit.DepositCountDown -> {
                        // Only the positive button: it also fires when the count down ends.
                        val state: ResultViewState.CountDownInTextWithButton =
                            ResultViewState.CountDownInTextWithButton(
                                headerType = HeaderType.DepositResult,
                                message = result.msg,
                                buttonPos = Button(
                                    message = StringValue.StringResource(R.string.common_back_btn),
                                    type = ButtonType.Holo,
                                    onClick = {
                                        submitAction(ResultAction.OnPosAction)
                                    }
                                ),
                                iconRes = R.drawable.ic_cela_correct
                            )
                        setState(ResultScreenState(result, state))
                    }
                    is ViewResult.Deposit.DepositCountDownMember -> {
                        // Built the same way as DepositCountDown, but processPosClick sends this
                        // subtype to finishDeposit rather than home.
                        val state: ResultViewState.CountDownInTextWithButton =
                            ResultViewState.CountDownInTextWithButton(
                                headerType = HeaderType.DepositResult,
                                message = result.msg,
                                buttonPos = Button(
                                    message = StringValue.StringResource(R.string.common_back_btn),
                                    type = ButtonType.Holo,
                                    onClick = {
                                        submitAction(ResultAction.OnPosAction)
                                    }
                                ),
                                iconRes = R.drawable.ic_cela_correct
                            )
                        setState(ResultScreenState(result, state))
                    }
                    is ViewResult.Deposit.ReportSuccess -> {
                        // Has an Empty header and the correct icon; its single back button leads
                        // home and then refreshes it.
                        val state: ResultViewState.OneMessage = ResultViewState.OneMessage(
                            headerType = HeaderType.Empty,
                            message = result.msg,
                            buttonPos = Button(
                                message = StringValue.StringResource(R.string.common_back_btn),
                                type = ButtonType.Holo,
                                onClick = {
                                    submitAction(ResultAction.OnPosAction)
                                }
                            ),
                            iconRes = R.drawable.ic_cela_correct
                        )

                        setState(ResultScreenState(result, state))
                    }
                    is ViewResult.Deposit.ExitHornyError, is ViewResult.Deposit.BackHornyError, is ViewResult.Deposit.BackDepositHomeError -> {
                        // The three error results share this Logo-header screen with one back
                        // button and differ only in processPosClick. ExitHornyError exits through
                        // Unity, BackHornyError goes back, and BackDepositHomeError goes home and
                        // refreshes.
                        val state: ResultViewState.OneMessage = ResultViewState.OneMessage(
                            headerType = HeaderType.Logo(),
                            message = result.msg,
                            buttonPos = Button(
                                message = StringValue.StringResource(R.string.common_back_btn),
                                type = ButtonType.Normal,
                                onClick = {
                                    submitAction(ResultAction.OnPosAction)
                                }
                            ),
                            iconRes = R.drawable.ic_cela_warning
                        )

                        setState(ResultScreenState(result, state))
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Runs a suspending block on viewModelScope so the block may call delay. The launch returns at
     * once, and the block stops if the scope is cancelled.
     */
    private fun onFinishTrade(block: suspend () -> Unit) {
        viewModelScope.launch {
            block.invoke()
        }
    }
}
