/*
 * Shows the result screen backed by the activity's result view model, alongside an effect that
 * receives the back stack entry and the activity.
 */
package com.fendavo.sdk.ui.login

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.ui.result.ResultScreen

internal class ResultScreenContent(private val activity: LoginActivity) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Unit key: started once, not again on recomposition.
        LaunchedEffect(Unit, ResultScreenEffect(entry, activity))
        ResultScreen(viewModel = activity.resultViewModel)
    }
}
