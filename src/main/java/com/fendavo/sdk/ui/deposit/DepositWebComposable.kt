/*
 * Renders the deposit web page for one navigation entry. It reads the deposit result item from the
 * back stack entry and pops back if the item is missing. Otherwise it gives the item to the view
 * model once per key and forwards web view actions to it.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.ui.deposit.web.DepositWebScreen

class DepositWebComposable(
    private val navController: NavHostController,
    private val webViewModel: DepositWebViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        val depositResultItemWebItem =
            DepositNavigationDirections.DepositWeb.getDepositResultItemWebItem(backStackEntry)

        // With no item, the page removes itself from the back stack and returns before any effect
        // or screen is set up.
        if (depositResultItemWebItem == null) {
            navController.popBackStack()
            return
        }

        // 初始化元資料
        LaunchedEffect(key1 = depositResultItemWebItem ) {
            // This runs in a LaunchedEffect keyed on the item, so setup runs again only when the
            // key changes, not on every recomposition.
            webViewModel.setupDepositResultItem(depositResultItemWebItem)
        }

        DepositWebScreen(
            depositResultItem = depositResultItemWebItem,
            onWebViewAction = { webViewModel.submitAction(it) }
        )
    }
}
