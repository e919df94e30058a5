/*
 * Shows the verify-email page for the login side of the binding flow, backed by the activity's
 * login verify-email view model.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.until.page.verify.VerifyEmailView

class BindingVerifyEmailLoginRoute(
    private val activity: BindingActivity,
) {

    /**
     * The assignment runs on every recomposition, not only on entry, so the flag always follows
     * the activity's current isTakeover.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // The takeover flag is pushed into the view model during composition, before its state
        // value is read for the view.
        activity.loginVerifyEmailViewModel.isTakeOver = activity.isTakeover
        VerifyEmailView(
            state = activity.loginVerifyEmailViewModel.state.value,
            callback = BindingVerifyEmailLoginRouteCallback(
                activity = activity,
            )
        )
    }
}
