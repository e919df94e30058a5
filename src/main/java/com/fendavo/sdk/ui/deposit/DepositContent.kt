/*
 * Builds the deposit screen with a remembered nav controller and the home view model's state, then
 * feeds every navigation command into a collector bound to that same controller.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.compose.rememberNavController
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.ui.until.CanvasScaler
import com.fendavo.sdk.ui.until.component.HornySurface

@Composable
internal fun DepositContent(
    activity: DepositActivity,
    navGraphCallbacks: DepositNavGraphCallbacks,
) {
    HornySurface {
        val navController = rememberNavController()

        val homeState = activity.homeViewModel.state.collectAsState()

        CanvasScaler {
            DepositScreen(
                activity,
                navController, navGraphCallbacks, homeState.value
            )
        }

        // Navigation commands are handled for as long as the content stays composed
        LaunchedEffect(Unit) {
            // Keyed on Unit, so collection starts once and is not restarted when the content
            // recomposes.
            DepositNavigationManager.direction.collect(
                DepositCommandCollector(activity, navController)
            )
        }
    }
}
