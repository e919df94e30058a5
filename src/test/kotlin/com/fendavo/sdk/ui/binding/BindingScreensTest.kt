/*
 * Opens BindingActivity for a guest logged in through GuestLoginUseCase and works its Compose
 * pages by their visible text. A KotlinCallback registered under a task id collects every result
 * and error pair sent back, and answer expects exactly one. The helpers wait up to ten seconds,
 * letting Compose go idle before each check. await matches text as a substring, while tap clicks
 * only a clickable node whose text matches exactly, so a label that is also a title is not the
 * node clicked.
 */
package com.fendavo.sdk.ui.binding

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fendavo.sdk.KotlinCallback
import com.fendavo.sdk.UnityCallbackManager
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.GuestResponse
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.GuestLoginUseCase
import com.fendavo.sdk.final
import com.fendavo.sdk.startStandIn
import com.fendavo.sdk.ui.until.TaskActivity
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The binding pages as the game opens them for a logged-in guest, against the stand-in server;
 * each job ends in the one answer the game gets and the result the caller gets. A tall portrait
 * screen keeps every form on screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class BindingScreensTest {
    /**
     * An empty rule, because the activity is started by ActivityScenario and not by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StandInServer
    private lateinit var guest: GuestResponse
    /**
     * Each callback answer as a pair of its result and error strings.
     */
    private val answers = mutableListOf<Pair<String, String>>()

    @Before
    fun setUp() {
        server = startStandIn()
        guest = (runBlocking { GuestLoginUseCase().execute("solved", TokenType.HCaptcha).final() } as Result.Success).data
        // Registered before any page opens, so the activity's single answer is collected here.
        UnityCallbackManager.setCallbackAndTask("task-1", object : KotlinCallback {
            override fun callback(taskID: String, result: String, error: String) {
                answers += result to error
            }
        })
    }

    @After
    fun tearDown() = server.close()

    /**
     * Launched for a result, so scenario.result gives the code the caller receives;
     * KEY_NEED_CALLBACK is set to true.
     */
    private fun launch(): ActivityScenario<BindingActivity> = ActivityScenario.launchActivityForResult(
        Intent(ApplicationProvider.getApplicationContext<Application>(), BindingActivity::class.java)
            .putExtra(TaskActivity.KEY_NEED_CALLBACK, true)
    )

    private fun until(condition: () -> Boolean) = compose.waitUntil(10_000) {
        compose.waitForIdle()
        condition()
    }

    private fun await(text: String) = until { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        await(text)
        compose.onNode(hasText(text) and hasClickAction()).performClick()
    }

    private fun type(placeholder: String, value: String) = compose.onNodeWithText(placeholder).performTextReplacement(value)

    /**
     * The captcha is passed by tapping its checkbox label.
     */
    private fun captcha() = tap("☐ I am human")

    private fun answer(): Pair<String, String> {
        until { answers.isNotEmpty() }
        return answers.single()
    }

    private fun logIn(email: String, password: String) {
        // The first "Log In" opens the login form and the second submits it.
        tap("Log In")
        type("Enter your account email", email)
        type("Enter a password (6 to 20 characters)", password)
        captcha()
        tap("Log In")
    }

    @Test
    fun guestBindsByLoggingInToAnAccount() {
        // A verified account with no game yet, so logging in to it binds the guest's game id.
        server.accounts["u-7"] = StandInServer.Account("u-7", "player@example.com", "secret-1", verified = true)
        val scenario = launch()
        logIn("player@example.com", "secret-1")
        await("Your account is now bound.")

        // The result JSON carries the guest's game id as gameAccount.
        assertTrue(answer().first.contains("\"gameAccount\":\"${guest.game_id}\""))
        assertEquals(guest.game_id, server.accounts.getValue("u-7").gameId)
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
    }

    @Test
    fun guestBindsByRegisteringThenVerifyingTheEmail() {
        val scenario = launch()
        tap("Sign Up")
        await("Birthday")
        type("Enter your account email", "new@example.com")
        type("Enter a password (6 to 20 characters)", "secret-1")
        type("Enter the password again", "secret-1")
        tap("I agree to the Terms of Service and Privacy Policy.")
        captcha()
        tap("Sign Up")
        await("Verification code")
        // The captcha is ticked again before sending the code and again before confirming it.
        captcha()
        tap("Send Code")
        // Waits until the server has mailed a code, then types it.
        until { server.emailCode("new@example.com") != null }
        type("Verification code", server.emailCode("new@example.com")!!)
        captcha()
        tap("OK")

        assertTrue(answer().first.contains("\"gameAccount\":\"${guest.game_id}\""))
        val account = server.accountByEmail("new@example.com")!!
        assertTrue(account.verified)
        assertEquals(guest.game_id, account.gameId)
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
    }

    @Test
    fun cancelOnTheHomeAnswers1005() {
        val scenario = launch()
        await("Bind Account")
        compose.onNode(hasClickAction() and !hasText("", substring = true)).performClick()

        // Cancelling on the home gives an error answer containing 1005 and RESULT_CANCELED.
        assertTrue(answer().second.contains("1005"))
        assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
    }

    @Test
    fun anAccountWithAGameKeepsTheGuestAndBackAnswers1005() {
        // This account is already linked to game g-8, so binding to it is refused.
        server.accounts["u-8"] = StandInServer.Account("u-8", "taken@example.com", "secret-1", gameId = "g-8", verified = true)
        launch()
        logIn("taken@example.com", "secret-1")
        await("This account is already linked to a game account.")
        tap("Back")

        assertTrue(answer().second.contains("1005"))
        // After the refusal the stored login still carries the guest's game account.
        assertEquals(guest.game_id, GetLoginResultUseCase().execute()!!.gameAccount)
    }
}
