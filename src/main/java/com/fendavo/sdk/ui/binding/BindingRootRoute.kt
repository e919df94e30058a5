/*
 * Shows the binding home page and sends its actions to the activity's home view model.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.binding.home.BindingHomeView

/**
 * Like the other binding routes, it reads nothing from the back-stack entry it receives.
 */
class BindingRootRoute(
    private val activity: BindingActivity,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // A fresh callback is built on every recomposition, always bound to the hosting activity.
        BindingHomeView(
            callback = BindingRootRouteCallback(
                activity = activity,
            )
        )
    }
}
