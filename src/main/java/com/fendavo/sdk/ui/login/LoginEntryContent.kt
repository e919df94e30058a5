/*
 * Draws the login view from the login view model's token state, with a callback wired back to that
 * same view model.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.login.login.LoginViewModel
import com.fendavo.sdk.ui.login.login.LoginView

internal class LoginEntryContent(private val loginViewModel: LoginViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on Unit, so it starts once on entering composition; the new effect object built on
        // a recomposition is not relaunched.
        LaunchedEffect(Unit, LoginEntryEffect(loginViewModel))
        LoginView(tokenState = loginViewModel.tokenState, callback = LoginEntryCallback(loginViewModel))
    }
}
