/*
 * Shows the login page of the binding flow. On entry it initialises the activity's login view
 * model, then renders BindingLoginView with that model's token state and action callback.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.binding.login.BindingLoginView

class BindingLoginRoute(
    private val activity: BindingActivity,
) {

    /**
     * The view model belongs to the activity, so its state outlives this page, and each return to
     * the page reruns init on the same instance.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Launched once per entry into composition. Unlike the back-stack routes, the effect gets
        // only the activity.
        LaunchedEffect(
            Unit, BindingLoginRouteEffect(
                activity = activity,
            )
        )
        // The login view reads the token state from the activity-level login view model.
        BindingLoginView(
            tokenStateProvider = activity.loginViewModel.tokenState,
            callback = BindingLoginRouteCallback(activity),
        )
    }
}
