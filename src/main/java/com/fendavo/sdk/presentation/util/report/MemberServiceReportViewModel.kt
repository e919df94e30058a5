/*
 * Adapts the shared service report flow to the member area. After the base class handles a
 * report's outcome, it navigates to the member result screen. Back and loading events map onto
 * member navigation and the loading indicator.
 */
package com.fendavo.sdk.presentation.util.report

import com.fendavo.sdk.R
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.member.BaseMemberViewModel
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.orhanobut.logger.Logger

class MemberServiceReportViewModel : ServiceReportViewModel(), BaseMemberViewModel {

    override fun back() {
        navigationManager.navigate(MemberNavigationDirections.back)
    }

    override fun onLoading() {
        Logger.d("onLoading")
        showLoading()
    }

    override fun dismissLoading() {
        Logger.d("dismissLoading")
        hideLoading()
    }

    /**
     * Runs the base handling first, then puts the exception message on the result screen as the
     * error text.
     */
    override fun handleReportFailure(error: HornyException) {
        super.handleReportFailure(error)
        navigationManager.navigate(
            MemberNavigationDirections.MemberResult.memberResult(
                result = ViewResult.Member.Error(StringValue.DynamicString(error.message))
            )
        )
    }

    /**
     * Only the base handler receives the returned data; the result screen always shows the same
     * success string.
     */
    override fun handleReportSuccess(data: String) {
        super.handleReportSuccess(data)
        navigationManager.navigate(
            MemberNavigationDirections.MemberResult.memberResult(
                result = ViewResult.Member.ReportSuccess(StringValue.StringResource(R.string.submit_success_text))
            )
        )
    }

}
