/*
 * Sends a deposit failure to the result page. It clears the loading overlay first, then navigates
 * with a ViewResult that carries both the exception's display text and the exception itself.
 * isExit picks between the exit variant and the back-to-home variant.
 */
package com.fendavo.sdk.presentation.deposit.home

import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.util.result.ViewResult

/**
 * Shows the error on the result page: one that leaves the deposit (back to the game) when isExit,
 * else one that goes back to the deposit home.
 */
internal fun HornyException.reportError(isExit: Boolean, vm: BaseDepositViewModel) {
    vm.hideLoading()
    vm.navigate(
        DepositNavigationDirections.Result.result(
            if (isExit) ViewResult.Deposit.ExitHornyError(toStringValue(), this)
            else ViewResult.Deposit.BackDepositHomeError(toStringValue(), this)
        )
    )
}
