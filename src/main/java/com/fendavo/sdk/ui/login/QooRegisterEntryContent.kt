/*
 * Draws the register view in login mode, reading token state from the activity's
 * qooRegisterViewModel, with a callback bound to the activity handling its events.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.util.login.LoginType
import com.fendavo.sdk.ui.until.page.register.RegisterView

internal class QooRegisterEntryContent(private val activity: LoginActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The effect receives the back stack entry as well as the activity; the Unit key means it
        // starts only once.
        LaunchedEffect(Unit, QooRegisterEntryEffect(entry, activity))
        RegisterView(
            tokenState = activity.qooRegisterViewModel.tokenState,
            type = LoginType.Login,
            callback = QooRegisterEntryCallback(activity)
        )
    }
}
