/*
 * Shows the privacy-policy terms page in the binding flow; its back callback pops the binding
 * navigation.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

/**
 * Needs the activity only to build the callback, and the callback does not use it.
 */
class BindingPpTermsRoute(
    private val activity: BindingActivity,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // The same Terms screen serves several routes. Only the type differs, here PP, and each
        // route has its own callback.
        Terms(
            type = TermsType.PP,
            onBack = BindingPpTermsRouteCallback(
                activity = activity,
            )
        )
    }
}
