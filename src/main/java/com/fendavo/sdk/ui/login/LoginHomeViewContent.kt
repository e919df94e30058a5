/*
 * Draws the login home view, passing the home view model's takeover flag and a callback object
 * that sends the view's actions back to that view model.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.login.root.LoginHomeViewModel
import com.fendavo.sdk.ui.login.root.LoginHomeView

internal class LoginHomeViewContent(private val homeViewModel: LoginHomeViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LoginHomeView(
            isTakeover = homeViewModel.isTakeOver, onAction = LoginHomeViewCallback(
                homeViewModel
            )
        )
    }
}
