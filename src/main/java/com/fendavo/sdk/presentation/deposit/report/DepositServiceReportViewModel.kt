/*
 * Deposit-flow version of the service report screen. It sends back and success results through
 * DepositNavigationManager and connects the base loading hooks to showLoading and hideLoading,
 * with debug logging. Failures are left to the parent class.
 */
package com.fendavo.sdk.presentation.deposit.report

import com.fendavo.sdk.R
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.report.ServiceReportViewModel
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.orhanobut.logger.Logger

class DepositServiceReportViewModel :
    ServiceReportViewModel(),
    BaseDepositViewModel {
    override fun back() {
        DepositNavigationManager.navigate(DepositNavigationDirections.back)
    }

    override fun onLoading() {
        Logger.d("onLoading")
        showLoading()
    }

    override fun dismissLoading() {
        Logger.d("dismissLoading")
        hideLoading()
    }

    override fun handleReportFailure(error: HornyException) {
        // Only delegates, so a failed report stays on this screen instead of navigating.
        super.handleReportFailure(error)
    }

    override fun handleReportSuccess(data: String) {
        // The parent's success handling runs before navigation leaves for the result page with the
        // submit-success message.
        super.handleReportSuccess(data)
        DepositNavigationManager.navigate(DepositNavigationDirections.Result.result(
            ViewResult.Deposit.ReportSuccess(
                StringValue.StringResource(R.string.submit_success_text),
            )
        ))
    }
}
