/*
 * Shows the shared Terms page with TermsType.TOS inside the deposit graph. It first reports a
 * fixed top app bar state through the callbacks once. Apart from the terms type, it matches
 * DepositPrivacyPolicyContent.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.ui.until.page.terms.Terms

class DepositTermsContent(
    private val callbacks: DepositNavGraphCallbacks,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        // The Unit key keeps this from re-running when the composable recomposes.
        LaunchedEffect(key1 = Unit) {
            callbacks.onTopAppBarStateChanged(false, 0, false)
        }

        // Back from the page navigates through DepositNavigationManager with
        // DepositNavigationDirections.back, as DepositBackAction does.
        Terms(
            type = TermsType.TOS,
            onBack = { DepositNavigationManager.navigate(DepositNavigationDirections.back) })
    }
}
