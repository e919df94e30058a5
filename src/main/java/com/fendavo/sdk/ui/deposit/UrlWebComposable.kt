/*
 * Shows a web view for a URL taken from the navigation entry's arguments. When the URL is absent,
 * it pops the back stack and draws nothing.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.ui.deposit.web.UrlWebView

class UrlWebComposable(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val url = DepositNavigationDirections.UrlWeb.getUrl(backStackEntry)

        // The early return means UrlWebView is only reached with a non-null URL.
        if (url == null) {
            navController.popBackStack()
            return
        }

        UrlWebView(url = url)
    }
}
