/*
 * Draws nothing: composing this destination only launches an effect built from the login activity,
 * keyed on Unit so it starts once while the entry stays composed.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

internal class ForbiddenEntryContent(private val activity: LoginActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LaunchedEffect(Unit, ForbiddenEntryEffect(activity))
    }
}
