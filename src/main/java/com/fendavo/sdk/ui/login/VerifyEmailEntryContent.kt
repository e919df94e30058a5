/*
 * Draws the verify email view for registration, from the activity's register verify email view
 * model and a callback bound to the activity.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.until.page.verify.VerifyEmailView

internal class VerifyEmailEntryContent(private val activity: LoginActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Runs on every composition of this entry
        activity.registerVerifyEmailViewModel.init()
        // Because init() runs first, the state read here is whatever it holds after init()
        // returns.
        VerifyEmailView(
            state = activity.registerVerifyEmailViewModel.state.value,
            callback = VerifyEmailCallback(activity)
        )
    }
}
