/*
 * Wraps the report view model as a function type that forwards each ServiceReportAction to
 * submitAction, so it can be passed wherever a plain handler is expected.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.presentation.deposit.report.DepositServiceReportViewModel
import com.fendavo.sdk.presentation.util.report.ServiceReportAction

// 处理提交上报
internal class DepositServiceReportActionHandler(
    private val serviceReportViewModel: DepositServiceReportViewModel
) : (ServiceReportAction) -> Unit {
    override fun invoke(action: ServiceReportAction) {
        serviceReportViewModel.submitAction(action)
    }
}
