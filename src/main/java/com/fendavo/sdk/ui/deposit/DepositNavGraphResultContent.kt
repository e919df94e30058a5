/*
 * Shows the deposit result destination: ResultScreen renders from the result view model, and once
 * per entry a LaunchedEffect reads the result carried by the back stack entry and seeds the view
 * model with it.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.result.DepositResultViewModel
import com.fendavo.sdk.ui.result.ResultScreen

// 充值结果
internal class DepositNavGraphResultContent(private val resultViewModel: DepositResultViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LaunchedEffect(Unit) {
            // If no result is attached, initState is skipped.
            DepositNavigationDirections.Result.getResult(entry)?.also { result ->
                resultViewModel.initState(result)
            }
        }
        ResultScreen(resultViewModel)
    }
}
