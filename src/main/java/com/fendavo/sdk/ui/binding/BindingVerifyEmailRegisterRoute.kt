/*
 * Shows the register e-mail verification page of the binding flow. Each invocation initialises the
 * activity's registerVerifyEmailViewModel, then hands its current state and a
 * BindingVerifyEmailRegisterRouteCallback bound to the same activity to VerifyEmailView, which
 * draws the page.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.until.page.verify.VerifyEmailView

class BindingVerifyEmailRegisterRoute(
    private val activity: BindingActivity,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Called during composition, so it runs again on every recomposition of this route, before
        // the state is read.
        activity.registerVerifyEmailViewModel.init()
        VerifyEmailView(
            state = activity.registerVerifyEmailViewModel.state.value,
            callback = BindingVerifyEmailRegisterRouteCallback(
                activity = activity,
            ),
        )
    }
}
