/*
 * Turns each navigation command from the deposit flow into an action: the activity's top bar is
 * updated first, then the command either moves within the nav graph, sends an action to the home
 * view model, or opens an outside view, or returns to the game.
 */
package com.fendavo.sdk.ui.deposit

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.home.DepositHomeAction
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.util.NavigationCommand
import kotlinx.coroutines.flow.FlowCollector

internal class DepositCommandCollector(
    private val activity: DepositActivity,
    private val navController: NavHostController,
) : FlowCollector<NavigationCommand> {
    /**
     * Fixed directions are matched by equality first; only if none match is the destination string
     * checked by prefix, and an empty destination gets nothing beyond the top-bar update.
     */
    override suspend fun emit(value: NavigationCommand) {
        activity.controlTopBar(value)
        if (value == DepositNavigationDirections.back) {
            // Back compares the current route with the graph's start route, so back on the first
            // screen leaves the activity rather than popping its last entry.
            if (navController.currentBackStackEntry?.destination?.route == navController.graph.startDestinationRoute) {
                // 在Compose中的首页，按返回需要直接关闭页面
                activity.backToGame()
            } else {
                navController.popBackStack()
            }
        } else if (value == DepositNavigationDirections.home) {
            navController.navigate(DepositNavigationDirections.home.destination) {
                // Popping up to the graph id inclusively clears every entry, so home ends up as
                // the only one on the back stack.
                popUpTo(navController.graph.id) { inclusive = true }
            }
        } else if (value == DepositNavigationDirections.refreshHome) {
            activity.homeViewModel.submitAction(DepositHomeAction.RefreshData)
        } else if (value == DepositNavigationDirections.backOpenPartyCard) {
            // The pop happens before the action is sent, so the home view model gets the party
            // card request after the current screen is removed.
            navController.popBackStack()
            activity.homeViewModel.submitAction(DepositHomeAction.ShowPartyCard)
        } else if (value == DepositNavigationDirections.finishDeposit) {
            activity.backToGame()
        } else if (value.destination.startsWith("deposit/openweb/")) {
            // Everything after the prefix is taken as the URL, so the prefix followed by a full
            // address yields just that address.
            val url = value.destination.removePrefix("deposit/openweb/")
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            // The flag is set before the launch, so it is already true when the launched view
            // comes to the front.
            activity.allowStop = true
            activity.webViewResultLauncher.launch(intent)
        } else if (value.destination.startsWith("deposit/openbrowser/")) {
            val url = value.destination.removePrefix("deposit/openbrowser/")
            activity.openBrowser(url)
            activity.goDepositHomeDelay()
        } else if (value.destination.isNotEmpty()) {
            // With single top, repeating the command for the route already on top does not stack a
            // second copy.
            navController.navigate(value.destination) {
                launchSingleTop = true
            }
        }
    }
}
