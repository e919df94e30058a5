/*
 * Shows the forgot-password page inside the binding flow and sends its actions to the activity's
 * forget view model.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.until.page.verify.ForgetView

/**
 * Holds only the activity; the page's outcomes come from the view model's hooks.
 */
class BindingForgetRoute(
    private val activity: BindingActivity,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // The callback is bound to the activity, and nothing here is read from the back-stack
        // entry.
        ForgetView(
            onAction = BindingForgetRouteCallback(
                activity = activity,
            )
        )
    }
}
