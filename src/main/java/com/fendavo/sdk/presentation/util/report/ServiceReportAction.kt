/*
 * Events the service report form sends to its view model: field edits, attachment changes,
 * submission with a token, and leaving the form.
 */
package com.fendavo.sdk.presentation.util.report

import com.fendavo.sdk.data.model.vo.report.IssueType
import com.fendavo.sdk.ui.until.component.TokenType

sealed class ServiceReportAction {
    /**
     * Every field defaults to null, so a sender need only fill in the values it is changing.
     */
    data class Update(
        val email: String? = null,
        val uid: String? = null,
        val server: String? = null,
        val name: String? = null,
        val description: String? = null,
        val selectedIssueType: IssueType? = null,
        val isIssueTypeDialogOpen: Boolean? = null,

        val attachments: List<String>? = null,
        val extensions: List<String>? = null,
    ) : ServiceReportAction()

    /**
     * Carries a picked image as a base64 string with its extension, along with the index it refers
     * to.
     */
    class ImagePicked(val index: Int, val base64: String, val extension: String) : ServiceReportAction()

    class RemoveAttachment(val index: Int): ServiceReportAction()

    class ReportClick(val tokenType: TokenType, val token: String) : ServiceReportAction()

    object BackAction: ServiceReportAction()
}
