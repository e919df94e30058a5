/*
 * Chooses the service report layout from the screen orientation: portrait gets
 * PortraitServiceReportView and anything else gets LandingServiceReportView. Both receive the same
 * state and forward every action unchanged to onAction.
 */
package com.fendavo.sdk.ui.until.page.report

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.report.ServiceReportAction
import com.fendavo.sdk.presentation.util.report.ServiceReportViewState
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.page.report.landing.LandingServiceReportView
import com.fendavo.sdk.ui.until.page.report.portrait.PortraitServiceReportView

@Composable
fun ServiceReportView(state: ServiceReportViewState, onAction: (ServiceReportAction) -> Unit) {
    when (isPortrait()) {
        true -> {
            PortraitServiceReportView(state) { onAction(it) }
        }

        false -> {
            LandingServiceReportView(state) { onAction(it) }
        }
    }
}
