/*
 * Shows the shared register page in binding mode. On entry it initialises the activity's register
 * view model, then renders RegisterView with that model's token state and action callback.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.util.login.LoginType
import com.fendavo.sdk.ui.until.page.register.RegisterView

class BindingRegisterRoute(
    private val activity: BindingActivity,
) {

    /**
     * The effect calls registerViewModel.init(). That view model belongs to the activity, so each
     * new entry reinitialises the same instance.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Keyed on Unit, so this runs once on entry and is cancelled when the destination leaves.
        LaunchedEffect(
            Unit,
            BindingRegisterRouteEffect(
                activity = activity,
            )
        )
        // Binding is passed as the login type, so the shared register view runs in binding mode.
        RegisterView(
            tokenState = activity.registerViewModel.tokenState,
            type = LoginType.Binding,
            callback = BindingRegisterRouteCallback(activity),
        )
    }
}
