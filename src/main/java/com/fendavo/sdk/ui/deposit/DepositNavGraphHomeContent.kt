/*
 * Shows the deposit home screen: the home view model's state flows into DepositHomeView inside a
 * CanvasScaler, and each user action goes back through submitAction. Entering composition asks the
 * callbacks to show the refresh button, and leaving composition hides it, so the button appears
 * only while this destination is composed.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry

import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.ui.deposit.home.DepositHomeView
import com.fendavo.sdk.ui.until.CanvasScaler

// 首页内容
internal class DepositNavGraphHomeContent(
    private val callbacks: DepositNavGraphCallbacks,
    private val homeViewModel: DepositHomeViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        // The Unit key makes this run once each time the destination enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            callbacks.onShowRefreshButton()
        }

        CanvasScaler {
            val state by homeViewModel.state.collectAsState()
            DepositHomeView(
                state = state,
                onAction = { homeViewModel.submitAction(it) }
            )
        }

        DisposableEffect(Unit) {
            onDispose {
                callbacks.onHideRefreshButton()
            }
        }
    }
}
