/*
 * Drives LoginActivity under Robolectric against the server from startStandIn, with a callback
 * that collects every (result, error) answer. Tests launch the activity with KEY_NEED_CALLBACK set
 * and work the forms by their visible text. Small helpers chain into whole flows: typing, the
 * captcha box, logging in, registering and verifying an email with the code the server issued. The
 * Qoo sign-in is followed through the browser intent, the redirect into QooRedirectActivity and
 * its hand-over back to the open LoginActivity. answer() insists the game got exactly one answer.
 */
package com.fendavo.sdk.ui.login

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.fendavo.sdk.KotlinCallback
import com.fendavo.sdk.UnityCallbackManager
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.domain.usecase.account.usecase.SaveLoginResultUseCase
import com.fendavo.sdk.startStandIn
import com.fendavo.sdk.ui.login.qoo.QooRedirectActivity
import com.fendavo.sdk.ui.until.TaskActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * The login pages as the game opens them, against the stand-in server; each job ends in the one
 * answer the game gets. A tall portrait screen keeps every form on screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class LoginScreensTest {
    /**
     * An empty rule that attaches to the Compose content of the activity each test launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StandInServer
    /**
     * A getter, so each use reads the application context again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val answers = mutableListOf<Pair<String, String>>()

    @Before
    fun setUp() {
        server = startStandIn()
        // A single task id for every test; each job must end in exactly one answer to it.
        UnityCallbackManager.setCallbackAndTask("task-1", object : KotlinCallback {
            override fun callback(taskID: String, result: String, error: String) {
                answers += result to error
            }
        })
    }

    @After
    fun tearDown() = server.close()

    /**
     * The intent carries KEY_NEED_CALLBACK = true, and every test reads the answer that reaches
     * the callback.
     */
    private fun launch(): ActivityScenario<LoginActivity> = ActivityScenario.launch(
        Intent(app, LoginActivity::class.java).putExtra(TaskActivity.KEY_NEED_CALLBACK, true)
    )

    /** Waits while the main looper runs, where the answers of the server arrive. */
    private fun until(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // Unlike the deposit tests, this waits for Compose to go idle on each poll instead of
        // advancing the looper by hand.
        compose.waitForIdle()
        condition()
    }

    /**
     * Always a substring match, so a fragment of a long page text is enough.
     */
    private fun await(text: String) = until { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) {
        await(text)
        // Needs both the exact text and a click action, so a label repeated in plain text is not
        // chosen; onNode fails if several nodes match.
        compose.onNode(hasText(text) and hasClickAction()).performClick()
    }

    private fun type(placeholder: String, value: String) = compose.onNodeWithText(placeholder).performTextReplacement(value)

    private fun captcha() = tap("☐ I am human")

    /** System back; the login pages drop a back within 700 ms of the last one. */
    private fun back(scenario: ActivityScenario<LoginActivity>) {
        // 750 ms is 50 ms past that window; the back goes through the activity's
        // OnBackPressedDispatcher on the main thread.
        Thread.sleep(750)
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
    }

    private fun answer(): Pair<String, String> {
        until { answers.isNotEmpty() }
        // single() fails on zero or on more than one answer.
        return answers.single()
    }

    /**
     * Email, password, captcha, then Log In; the captcha must be ticked before the form is sent.
     */
    private fun logIn(email: String, password: String) {
        type("Enter your account email", email)
        type("Enter a password (6 to 20 characters)", password)
        captcha()
        tap("Log In")
    }

    /**
     * Waits for the Birthday field so typing starts only once the register form is up.
     */
    private fun fillRegister(email: String) {
        await("Birthday")
        type("Enter your account email", email)
        type("Enter a password (6 to 20 characters)", "secret-1")
        type("Enter the password again", "secret-1")
        tap("I agree to the Terms of Service and Privacy Policy.")
        captcha()
        tap("Sign Up")
    }

    private fun verifyEmail(email: String) {
        await("Verification code")
        captcha()
        tap("Send Code")
        // The code is read from the server after Send Code, so the wait ends once the server has
        // issued one for that email.
        until { server.emailCode(email) != null }
        type("Verification code", server.emailCode(email)!!)
        captcha()
        tap("OK")
    }

    /**
     * The Qoo button is the clickable node with no text; onNode fails if more than one node fits.
     */
    private fun tapQoo() = compose.onNode(hasClickAction() and !hasText("", substring = true)).performClick()

    @Test
    fun homeChoicesAndTermsPagesThenLeavingAnswersNotLoggedIn() {
        val scenario = launch()
        listOf(
            "Privacy Policy" to "This Privacy Policy explains",
            "Terms of Service" to "These Terms of Service govern",
            "H Coin Terms of Use" to "These Terms of Use cover H Coin",
            "Log In" to "Forgot Password",
            "Sign Up" to "Birthday",
            "Play as Guest" to "Guest progress is kept",
        ).forEach { (choice, page) ->
            tap(choice)
            await(page)
            back(scenario)
        }
        // The Qoo choice leaves the app: it starts a VIEW intent for the authorize page.
        tapQoo()
        compose.waitForIdle()

        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("/oauth/authorize", browser.data!!.path)
        // Closing the activity without logging in answers code 1007.
        scenario.close()
        assertTrue(answer().second.contains("1007"))
    }

    @Test
    fun alreadyLoggedInEndsWith1011() {
        // A saved login before launch leads to the already-logged-in dialog, whose OK answers
        // 1011.
        SaveLoginResultUseCase().execute(LoginResult(token = "t", gameAccount = "g-1", email = "a@b.example"))
        launch()
        await("You are already logged in.")
        tap("OK")

        assertTrue(answer().second.contains("1011"))
    }

    @Test
    fun emailLoginWithAWrongPasswordOnceThenVerifyingTheEmail() {
        // Account u-7 is created without passing verified, and the last check needs it verified
        // after the flow.
        server.accounts["u-7"] = StandInServer.Account("u-7", "player@example.com", "secret-1", gameId = "g-7")
        launch()
        tap("Log In")
        logIn("player@example.com", "wrong-pw")
        await("Incorrect game account details.")
        // Waits out the same 750 ms as back() before the page's Back is tapped.
        Thread.sleep(750)
        tap("Back")
        logIn("player@example.com", "secret-1")
        // The right password leads to email verification before the game is answered.
        verifyEmail("player@example.com")

        assertTrue(answer().first.contains("\"gameAccount\":\"g-7\""))
        assertTrue(server.accounts.getValue("u-7").verified)
    }

    @Test
    fun registerThenVerifyTheEmailAnswersTheRegisterLanding() {
        launch()
        tap("Sign Up")
        fillRegister("new@example.com")
        verifyEmail("new@example.com")

        val (result, _) = answer()
        assertTrue(result.contains("\"landingPageUrl\":\"register\""))
        // Registration must leave the account verified and given a game id.
        assertTrue(server.accountByEmail("new@example.com")!!.let { it.verified && it.gameId.isNotEmpty() })
    }

    @Test
    fun forgotPasswordSetsANewOneThatLogsIn() {
        // Created with verified = true, so logging in with the new password answers at once, with
        // no verification step.
        server.accounts["u-5"] = StandInServer.Account("u-5", "forgot@example.com", "old-secret", gameId = "g-5", verified = true)
        launch()
        tap("Log In")
        tap("Forgot Password")
        type("Enter your account email", "forgot@example.com")
        captcha()
        tap("Send Code")
        until { server.emailCode("forgot@example.com") != null }
        type("Verification code", server.emailCode("forgot@example.com")!!)
        type("Enter a password (6 to 20 characters)", "new-secret")
        type("Enter the password again", "new-secret")
        captcha()
        // Send sets the new password; Back to Login returns to the login form, where the new
        // password must work.
        tap("Send")
        tap("Back to Login")
        logIn("forgot@example.com", "new-secret")

        assertTrue(answer().first.contains("\"gameAccount\":\"g-5\""))
    }

    @Test
    fun guestLoginAnswersAGuest() {
        launch()
        tap("Play as Guest")
        captcha()
        tap("OK")

        // A guest login is answered with isGuestLogin set.
        assertTrue(answer().first.contains("\"isGuestLogin\":true"))
    }

    @Test
    fun qooRedirectOfANewQooUserRegistersItsAccount() {
        val scenario = launch()
        tapQoo()
        compose.waitForIdle()
        // The authorize page URL carries the redirect_uri and state that the redirect must echo
        // back.
        val page = shadowOf(app).nextStartedActivity.data!!
        // Builds the redirect the browser would open: redirect_uri with the code from
        // server.qooSignIn and the same state.
        val redirect = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(page.getQueryParameter("redirect_uri")).buildUpon()
                .appendQueryParameter("code", server.qooSignIn("qoo-7"))
                .appendQueryParameter("state", page.getQueryParameter("state"))
                .build()
        )
        // The manifest must route that redirect to QooRedirectActivity.
        assertEquals(QooRedirectActivity::class.java.name, app.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
        Robolectric.buildActivity(QooRedirectActivity::class.java, redirect).create()
        // QooRedirectActivity starts an intent, which is passed to the open LoginActivity as a new
        // intent.
        val handedOver = shadowOf(app).nextStartedActivity
        scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, handedOver) }

        // A Qoo user with no account gets the register form, then the verification page, after
        // which the activity is closed.
        fillRegister("qoo@example.com")
        await("Send Code")
        scenario.close()

        // Leaving answers authKind 2, and the server ties the new account to Qoo id qoo-7.
        assertTrue(answer().first.contains("\"authKind\":2"))
        assertEquals("qoo-7", server.accountByEmail("qoo@example.com")!!.qooId)
    }
}
