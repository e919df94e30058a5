/*
 * Draws the service report destination of the deposit graph. It reports a fixed top app bar state
 * once through the callbacks. It then feeds the view model's state into ServiceReportView and
 * sends the view's actions to a handler over the same view model.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.deposit.report.DepositServiceReportViewModel
import com.fendavo.sdk.ui.until.page.report.ServiceReportView

class DepositServiceReportContent(
    private val callbacks: DepositNavGraphCallbacks,
    private val serviceReportViewModel: DepositServiceReportViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        // Keyed on Unit, so this runs once per entry into composition.
        LaunchedEffect(key1 = Unit) {
            callbacks.onTopAppBarStateChanged(false, 0, false)
        }

        // The handler is built inline without remember, so each recomposition creates a new
        // instance wrapping the same view model.
        ServiceReportView(
            state = serviceReportViewModel.state,
            onAction = DepositServiceReportActionHandler(serviceReportViewModel)
        )
    }
}
