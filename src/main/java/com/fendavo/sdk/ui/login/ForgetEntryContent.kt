/*
 * Shows the forget view for this navigation entry, handing the view's actions to a callback object
 * that wraps the login activity.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.until.page.verify.ForgetView

internal class ForgetEntryContent(private val activity: LoginActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ForgetView(onAction = ForgetCallback(activity))
    }
}
