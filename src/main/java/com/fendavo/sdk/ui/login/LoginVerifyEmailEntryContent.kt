/*
 * Draws the verify email view for the login flow from the activity's login verify email view model
 * and a callback bound to the activity.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.until.page.verify.VerifyEmailView

internal class LoginVerifyEmailEntryContent(private val activity: LoginActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Copied again on each composition, so the view model follows the activity's current flag
        // before the view reads its state.
        activity.loginVerifyEmailViewModel.isTakeOver = activity.isTakeover
        VerifyEmailView(
            state = activity.loginVerifyEmailViewModel.state.value,
            callback = LoginVerifyEmailCallback(activity)
        )
    }
}
