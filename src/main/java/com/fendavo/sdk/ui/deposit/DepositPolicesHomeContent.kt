/*
 * Draws the polices home destination of the deposit graph. On entering composition it reports a
 * fixed top app bar state through the callbacks, then renders DepositPolicesHomeScreen with the
 * injected view model.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.deposit.polices.DepositPolicesHomeViewModel
import com.fendavo.sdk.ui.deposit.polices.DepositPolicesHomeScreen

class DepositPolicesHomeContent(
    private val callbacks: DepositNavGraphCallbacks,
    private val policesHomeViewModel: DepositPolicesHomeViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        // Keyed on Unit, so the report runs once per entry into composition and is not repeated on
        // recomposition.
        LaunchedEffect(key1 = Unit) {
            callbacks.onTopAppBarStateChanged(false, 0, false)
        }

        DepositPolicesHomeScreen(policesHomeViewModel)
    }
}
