/*
 * Shows a binding result. The effect reads the ViewResult held in the back-stack entry and gives
 * it to the activity's result view model, which the screen renders.
 */
package com.fendavo.sdk.ui.binding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.result.ResultScreen

class BindingResultRoute(
    private val activity: BindingActivity,
) {

    /**
     * If the entry holds no result, initState is skipped and the view model keeps whatever state
     * it already had, which is null on first use.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        // Keyed on Unit: runs once per entry into composition and is not restarted by
        // recomposition.
        LaunchedEffect(
            Unit, BindingResultRouteEffect(
                navBackStackEntry = entry,
                activity = activity,
            )
        )
        // Shown alongside the effect, using the activity's shared result view model.
        ResultScreen(
            viewModel = activity.resultViewModel,
        )
    }
}
