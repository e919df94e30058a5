/*
 * Draws the shared register view in login mode, fed by the register view model's token state and
 * wired through a callback to that view model.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.login.register.LoginRegisterViewModel
import com.fendavo.sdk.presentation.util.login.LoginType
import com.fendavo.sdk.ui.until.page.register.RegisterView

internal class LoginRegisterContent(private val registerViewModel: LoginRegisterViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Launched once per entry into composition, since the Unit key never changes.
        LaunchedEffect(Unit, LoginRegisterEffect(registerViewModel))
        RegisterView(
            tokenState = registerViewModel.tokenState,
            type = LoginType.Login,
            callback = LoginRegisterCallback(registerViewModel)
        )
    }
}
