/*
 * Holds the service report form as one immutable value that is copied on each edit, and works out
 * from it whether the e-mail is well formed and whether the form may be sent.
 */
package com.fendavo.sdk.presentation.util.report

import android.util.Patterns
import com.fendavo.sdk.data.model.vo.report.IssueType

/**
 * The service report form. Attachments and their extensions are kept per picker slot; an empty
 * string marks an empty slot.
 */
data class ServiceReportViewState(
    val uid: String = "",
    val server: String = "",
    val name: String = "",
    val email: String = "",
    val description: String = "",
    val selectedIssueType: IssueType = IssueType.None,
    val isIssueTypeDialogOpen: Boolean = false,
    val attachments: List<String> = List(ATTACHMENT_SLOTS) { "" },
    val extensions: List<String> = List(ATTACHMENT_SLOTS) { "" },
) {
    // Recomputed from the current email on every read, so a copied state never carries a stale
    // answer.
    val isEmailValid: Boolean get() = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    // 需選擇問題類型、填寫有效信箱與問題描述才能送出
    val isCanSubmit: Boolean get() = selectedIssueType.id >= 1 && isEmailValid && description.isNotBlank()

    companion object {
        // Both attachments and extensions default to this many empty slots, and index i of one
        // list goes with index i of the other.
        const val ATTACHMENT_SLOTS = 3
    }
}
