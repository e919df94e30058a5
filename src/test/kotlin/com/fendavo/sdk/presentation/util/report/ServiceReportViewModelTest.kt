/*
 * Sends a filled-in service report through ServiceReportViewModel to a StandInServer, then checks
 * the order of the view model's callbacks, the fields the server received, and the state
 * afterwards. A subclass records each callback as an event and still calls the parent for failure
 * and success. Because the result is delivered through the main looper, the test idles that looper
 * in a loop until success or failure is recorded or ten seconds pass.
 */
package com.fendavo.sdk.presentation.util.report

import android.os.Looper
import com.fendavo.sdk.data.model.vo.report.IssueType
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.startStandIn
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceReportViewModelTest {
    private class ReportViewModel : ServiceReportViewModel() {
        val events = mutableListOf<String>()
        override fun back() { events += "back" }
        override fun onLoading() { events += "loading" }
        override fun dismissLoading() { events += "dismiss" }
        override fun handleReportFailure(error: HornyException) = super.handleReportFailure(error).also { events += "failure" }
        override fun handleReportSuccess(data: String) = super.handleReportSuccess(data).also { events += "success" }
    }

    @Test
    fun theFormIsSentWithItsFilledAttachmentSlotsThenCleared() {
        val server = startStandIn()
        val viewModel = ReportViewModel()
        viewModel.submitAction(ServiceReportAction.Update(email = "me@example.com", description = "Cannot log in"))
        // E-mail and description alone do not make the form submittable.
        assertFalse(viewModel.state.isCanSubmit)
        viewModel.submitAction(ServiceReportAction.Update(selectedIssueType = IssueType.Account, isIssueTypeDialogOpen = false))
        viewModel.submitAction(ServiceReportAction.ImagePicked(0, "AAAA", ".png"))
        viewModel.submitAction(ServiceReportAction.ImagePicked(2, "BBBB", ".jpg"))
        // Removing slot 0 leaves only slot 2, so exactly one attachment and one extension are
        // sent.
        viewModel.submitAction(ServiceReportAction.RemoveAttachment(0))
        assertTrue(viewModel.state.isCanSubmit)

        viewModel.submitAction(ServiceReportAction.ReportClick(TokenType.HCaptcha, "solved"))
        val deadline = System.currentTimeMillis() + 10_000
        while ("success" !in viewModel.events && "failure" !in viewModel.events && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Loading and dismiss come before success, and back is never called.
        assertEquals(listOf("loading", "dismiss", "success"), viewModel.events)
        val report = server.reports.single()
        assertEquals(listOf("BBBB"), report["attachments"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals(listOf(".jpg"), report["extensions"]!!.jsonArray.map { it.jsonPrimitive.content })
        // IssueType.Account is sent as type "1".
        assertEquals("1", report["type"]!!.jsonPrimitive.content)
        // After success the state equals a new ServiceReportViewState, meaning the form was
        // cleared.
        assertEquals(ServiceReportViewState(), viewModel.state)
        server.close()
    }
}
