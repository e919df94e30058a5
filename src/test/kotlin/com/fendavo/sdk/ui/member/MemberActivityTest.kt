/*
 * Drives MemberActivity under Robolectric against the server from startStandIn, with a callback
 * that records every (result, error) answer. Account state is set before each launch, either by
 * registering on the server or through guest(), which fetches a guest account and saves it as the
 * login. launch sends isTakeOver and needCallback extras, waits for Compose to go idle and returns
 * the activity. Tests then check which activity or intent starts next through Robolectric shadows,
 * and read the answer codes the game receives. tearDown closes the scenario before the server.
 */
package com.fendavo.sdk.ui.member

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fendavo.sdk.KotlinCallback
import com.fendavo.sdk.UnityCallbackManager
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.toLoginResult
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.account.usecase.SaveLoginResultUseCase
import com.fendavo.sdk.final
import com.fendavo.sdk.register
import com.fendavo.sdk.startStandIn
import com.fendavo.sdk.ui.binding.BindingActivity
import com.fendavo.sdk.ui.deposit.DepositActivity
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import stubs.server.StandInServer
import java.io.ByteArrayInputStream

/**
 * The member centre against the stand-in server, with the game's task answered through
 * UnityCallbackManager.
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(qualifiers = "w400dp-h1600dp")
class MemberActivityTest {
    /**
     * An empty rule that attaches to the Compose content of the launched MemberActivity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StandInServer
    /**
     * Collects answers across relaunches; takeOverGuardsAnswerTheGameWithTheirCode reads the last
     * one.
     */
    private val answers = mutableListOf<Pair<String, String>>()
    /**
     * Nullable so tearDown closes only a scenario a test launched.
     */
    private var scenario: ActivityScenario<MemberActivity>? = null
    private val game = object : KotlinCallback {
        override fun callback(taskID: String, result: String, error: String) {
            answers += result to error
        }
    }

    @Before
    fun setUp() {
        server = startStandIn()
        UnityCallbackManager.setCallbackAndTask("task-1", game)
    }

    @After
    fun tearDown() {
        scenario?.close()
        server.close()
    }

    /**
     * Blocks the test thread until the guest login is saved, so the next launch finds it; the cast
     * fails the test if the fetch did not succeed.
     */
    private fun guest() = runBlocking {
        val guest = AccountRepository().fetchGuestAccount("client-1", "solved", TokenType.HCaptcha).final()
        SaveLoginResultUseCase().execute((guest as Result.Success).data.toLoginResult())
    }

    /**
     * The extras are set under their plain string keys; isTakeOver chooses the take-over guards
     * tested below.
     */
    private fun launch(isTakeOver: Boolean = false): MemberActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MemberActivity::class.java)
            .putExtra("isTakeOver", isTakeOver).putExtra("needCallback", true)
        scenario = ActivityScenario.launch(intent)
        compose.waitForIdle()
        // Filled from onActivity, which runs synchronously, before it is returned.
        lateinit var activity: MemberActivity
        scenario!!.onActivity { activity = it }
        return activity
    }

    private fun click(text: String) {
        // Waits until some node has exactly this text; onNodeWithText then fails if there are
        // several.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).performClick()
        compose.waitForIdle()
    }

    /**
     * The header's back/exit image: the one clickable node without text. The member centre drops a
     * back within 700 ms (real time) of its first draw or of the last back, so that window passes first.
     */
    private fun clickHeaderBack() {
        Thread.sleep(750)
        // Clickable nodes that have no Text property at all; the first one is the header image.
        compose.onAllNodes(hasClickAction() and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))[0].performClick()
        compose.waitForIdle()
    }

    @Test
    fun accountSeesTypeEmailAndHCoinThenGoesToDepositAndTheWebHomeAndExits() {
        // Registered with points 1200, shown as "1,200", and the email shown masked as
        // "pl***@example.com".
        server.register("player@example.com").points = 1200
        val activity = launch()

        compose.onNodeWithText("Account").assertExists()
        compose.onNodeWithText("pl***@example.com").assertExists()
        compose.onNodeWithText("1,200").assertExists()
        // An account, unlike a guest, gets no Bind Account entry.
        compose.onAllNodesWithText("Bind Account").assertCountEquals(0)

        click("Top Up")
        // nextStartedActivity consumes each start, so the next call sees only what the following
        // click starts.
        assertEquals(DepositActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click("PlayHorny")
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        // The home link opens homeHost in a VIEW intent.
        assertEquals(Config.apiConfig.homeHost, web.dataString)

        clickHeaderBack()
        // The header back finishes the member centre, and the game is answered with the account's
        // email.
        assertTrue(activity.isFinishing)
        scenario!!.close()
        val answer = UnityCallbackManager.json.parseToJsonElement(answers.single().first).jsonObject
        assertEquals("player@example.com", answer["email"]!!.jsonPrimitive.content)
    }

    @Test
    fun guestSeesTheGuestHeadAndGoesToBinding() {
        guest()
        val activity = launch()

        compose.onNodeWithText("Guest Account").assertExists()
        click("Top Up")
        click("Bind Account")

        // For a guest, Top Up does not start DepositActivity: the only start is BindingActivity,
        // and nothing follows it.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BindingActivity::class.java.name, started.component!!.className)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun policiesListOpensEachTermsPageAndComesBack() {
        server.register("reader@example.com")
        launch()

        click("Terms and Policies")
        click("Privacy Policy")
        // Each terms page opens inside the member centre, and the header back returns to the list.
        compose.onNodeWithText("This Privacy Policy", substring = true).assertExists()
        clickHeaderBack()
        click("H Coin Terms of Use")
        compose.onNodeWithText("These Terms of Use cover H Coin", substring = true).assertExists()
    }

    @Test
    fun takeOverGuardsAnswerTheGameWithTheirCode() {
        // Each row is (login, isTakeOver, expected code): no login gives 1007, an account taking
        // over gives 1011, a guest taking over gives 1013.
        for ((login, takeOver, code) in listOf(Triple("none", false, 1007), Triple("account", true, 1011), Triple("guest", true, 1013))) {
            if (login == "account") server.register("taken@example.com")
            if (login == "guest") guest()
            // A fresh task id per row, with the same recording callback.
            UnityCallbackManager.setCallbackAndTask("task-$code", game)
            launch(takeOver)
            click("Back")
            scenario!!.close()
            // answers keeps every row's answer, so only the last one is checked.
            assertTrue(answers.last().second, answers.last().second.contains("\"code\":$code"))
        }
    }

    @Test
    fun pointsRefusedByTheServerEndInTheErrorScreenWhoseOkAnswersTheGame() {
        server.register("signed-out@example.com")
        // Clearing the sessions makes the server refuse the points request, which leads to the
        // error screen.
        server.sessions.clear()
        launch()

        click("OK")

        // The error screen's OK answers the game with code 314.
        assertTrue(answers.single().second, answers.single().second.contains("\"code\":314"))
    }

    @Test
    fun serviceReportWithTwoImagesReachesTheServerOnlyWithAnEmail() {
        server.register("helper@example.com")
        val activity = launch()
        click("Customer Service")

        click("Select an issue type")
        click("Account")
        // The description goes into the last text field on the page.
        compose.onAllNodes(hasSetTextAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performTextInput("Cannot log in")
        for ((index, name) in listOf("one.png", "two.png").withIndex()) {
            val uri = Uri.parse("content://test.images/$name")
            // Each image's content URI returns a few bytes that differ only in the last one, so
            // their order can be checked.
            shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, index.toByte())))
            // The nth Choose File button starts a picker for result; the test answers it with the
            // registered URI.
            compose.onAllNodesWithText("Choose File")[index].performClick()
            compose.waitForIdle()
            val picker = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
            compose.waitForIdle()
        }
        click("☐ I am human")
        // Captcha ticked and two files attached, but with no email Submit stays disabled.
        compose.onNodeWithText("Submit").assertIsNotEnabled()

        // The first text field is the email, and filling it enables Submit.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("helper@example.com")
        compose.onNodeWithText("Submit").assertIsEnabled()
        click("Submit")

        compose.waitUntil(5000) { server.reports.isNotEmpty() }
        val report = server.reports.single()
        assertEquals("helper@example.com", report["email"]!!.jsonPrimitive.content)
        // Attachments and extensions reach the server in the order the files were picked.
        assertEquals(listOf("AQIA", "AQIB"), report["attachments"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals(listOf(".png", ".png"), report["extensions"]!!.jsonArray.map { it.jsonPrimitive.content })
        val sent = "Your report has been submitted. We will reply by email soon."
        compose.waitUntil(5000) { compose.onAllNodesWithText(sent).fetchSemanticsNodes().isNotEmpty() }
        // The success text carries a single span style, whose range must cover "submitted".
        val highlighted = compose.onNodeWithText(sent).fetchSemanticsNode().config[SemanticsProperties.Text].single().spanStyles.single()
        assertEquals("submitted", sent.substring(highlighted.start, highlighted.end))
    }
}
