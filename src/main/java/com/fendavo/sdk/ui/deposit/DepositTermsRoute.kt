package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

internal class DepositTermsRoute(
    private val callbacks: DepositNavGraphCallbacks
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on Unit, so resetTopAppBar runs once when the page enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            resetTopAppBar(callbacks)
        }
        Terms(type = TermsType.TOU, onBack = DepositBackAction)
    }
}
