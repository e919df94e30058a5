/*
 * Shows the purchase item page: it reads the pack from the navigation entry, passes it to the view
 * model's initState, draws PurchaseItemView bound to that view model, and clears the selection on
 * leaving. Without a pack it pops the back stack and returns before any effect is registered.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewModel
import com.fendavo.sdk.ui.deposit.purchaseItem.PurchaseItemView

internal class DepositPurchaseItemRoute(
    private val navController: NavHostController,
    private val purchaseItemViewModel: DepositPurchaseItemViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Leave the page when no pack was passed in the arguments
        val item = remember {
            DepositNavigationDirections.PurchaseItem.getPack(entry)
        } ?: run {
            navController.popBackStack()
            return
        }

        // Keyed on item, so initState runs once for each pack rather than on every recomposition.
        LaunchedEffect(item) {
            purchaseItemViewModel.initState(item)
        }

        PurchaseItemView(
            state = purchaseItemViewModel.state,
            onAction = purchaseItemViewModel::submitAction
        )

        // The Unit key keeps this disposal tied to the page's whole time in composition.
        DisposableEffect(Unit) {
            onDispose {
                purchaseItemViewModel.clearSelected()
            }
        }
    }
}
