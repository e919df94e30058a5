/*
 * Shows the terms-of-service page in the binding flow. Its back callback is the PP one, so it pops
 * the binding navigation.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

/**
 * Holds the activity only to build that callback.
 */
class BindingTosTermsRoute(
    private val activity: BindingActivity,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // The same Terms screen is used with type TOS and a route-specific callback bound to the
        // activity.
        Terms(
            type = TermsType.TOS,
            onBack = BindingTosTermsRouteCallback(
                activity = activity,
            )
        )
    }

}
