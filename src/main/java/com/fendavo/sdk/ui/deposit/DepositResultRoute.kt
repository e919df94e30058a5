/*
 * Handles the deposit status result destination without drawing any UI. It reads the status from
 * the back-stack entry and seeds the trade result view model with it. It also passes the user's
 * coin total and end time from the home view model, then reports the deposit through the callback.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.result.TradeResultViewModel

internal class DepositResultRoute(
    private val navController: NavHostController,
    private val tradeViewModel: TradeResultViewModel,
    private val homeViewModel: DepositHomeViewModel,
    private val isNeedCallback: Boolean,
    private val onHasDeposit: () -> Unit,
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {

        // Remembered so the entry is parsed once while this destination stays composed.
        val result = remember {
            DepositNavigationDirections.DepositStatusResult.getDepositStatus(backStackEntry)
        }

        if (result == null) {
            navController.popBackStack()
            return
        }

        // Runs once per composition of this destination; home state values are read at that
        // moment, not observed afterwards.
        LaunchedEffect(key1 = Unit) {
            tradeViewModel.initState(
                result = result,
                totalHcoins = homeViewModel.state.value.userInfoState.totalHcoins,
                endTime = homeViewModel.state.value.userInfoState.endTime,
                isLaunchedFromMember = !isNeedCallback,
            )
            onHasDeposit()
        }
    }
}
