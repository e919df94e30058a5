/*
 * Draws nothing. On entry it takes the UnityResult from the back-stack entry and hands it to the
 * activity's unity view model, which queues the answer for the game.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

class BindingUnityRoute(
    private val activity: BindingActivity,
) {

    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Keyed only on Unit, so the effect starts once when this destination enters composition
        // and is cancelled when it leaves.
        LaunchedEffect(
            Unit, BindingUnityRouteEffect(
                navBackStackEntry = entry,
                activity = activity,
            )
        )
    }
}
