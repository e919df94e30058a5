/*
 * End-to-end tests of UnityAPI under Robolectric, with a tall screen qualifier, against the
 * StandInServer. setUp starts the server without SDK setup, so each test calls api.setup itself.
 * The answer helper runs one call and pumps the main looper until the callback arrives. account
 * and guest save a login through the same use case the SDK reads, and stored reads it back. The
 * tests check either exact serialised LoginResults or the "code" field of error JSON.
 */
package com.fendavo.sdk

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.SaveLoginResultUseCase
import com.fendavo.sdk.ui.binding.BindingActivity
import com.fendavo.sdk.ui.deposit.DepositActivity
import com.fendavo.sdk.ui.login.LoginActivity
import com.fendavo.sdk.ui.member.MemberActivity
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.util.concurrent.LinkedBlockingQueue

/**
 * UnityAPI as the game calls it, against the stand-in server: every call ends in one answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class UnityAPITest {
    private lateinit var server: StandInServer
    private lateinit var game: Activity
    private val api = UnityAPI()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Setup is left to api.setup, so tests can drive it with their own client id.
        server = startStandIn(setup = false)
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Without this, setup would find a task still pending and answer 1002, as the busy-task
        // test shows.
        UnityCallbackManager.callbackToUnity("", "") // a task an earlier test left pending
    }

    @After
    fun tearDown() = server.close()

    /** Runs the call with a callback of its own and waits for its answer (result, error). */
    private fun answer(call: (KotlinCallback) -> Unit): Pair<String, String> {
        // A thread-safe queue, because the callback may fire off the test thread.
        val answers = LinkedBlockingQueue<Pair<String, String>>()
        call(object : KotlinCallback {
            override fun callback(taskID: String, result: String, error: String) {
                answers += result to error
            }
        })
        // Each pass runs posted main-thread work and then sleeps briefly so background work can
        // progress, for up to 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The first answer is taken; if none arrived in time, the test fails with "no answer".
        return answers.poll() ?: throw AssertionError("no answer")
    }

    private fun setup(clientID: String = "client-1") = answer {
        api.setup("setup", game, ApiConfig.Dev.id.toLong(), clientID, "game-1", "news-1", "Game", it)
    }

    /**
     * A missing field fails with a NullPointerException from the !!.
     */
    private fun field(json: String, name: String) = UnityCallbackManager.json.parseToJsonElement(json).jsonObject[name]!!.jsonPrimitive.content

    /**
     * The whole error JSON is the assertion message, so a failed code check shows what came back.
     */
    private fun assertCode(code: Int, answer: Pair<String, String>) = assertEquals(answer.second, code.toString(), field(answer.second, "code"))

    /** A player's account on the server, logged in through the SDK. */
    private fun account(points: Long = 0, verified: Boolean = true): LoginResult {
        // The account is stored on the server and a session is issued for it. The returned
        // LoginResult is saved as the SDK's current login.
        val account = StandInServer.Account(server.newId("u"), "player@example.com", "secret-1", gameId = "g-1", verified = verified, points = points)
        server.accounts[account.userId] = account
        val session = server.issue(account)
        return LoginResult(token = session.token, gameAccount = "g-1", email = account.email, authKind = 1, refreshToken = session.refreshToken)
            .also { SaveLoginResultUseCase().execute(it) }
    }

    /**
     * The guest token belongs to no server session and is only saved locally.
     */
    private fun guest() = LoginResult(token = "guest-token", gameAccount = "g-2", email = "", isGuestLogin = true)
        .also { SaveLoginResultUseCase().execute(it) }

    private val stored get() = GetLoginResultUseCase().execute()

    @Test
    fun setupAnswersTheStoredLoginOrACancelledOneAndLogsOutADeadToken() {
        // With no stored login, setup answers a result with isCancel true.
        assertEquals("true", field(setup().first, "isCancel"))

        val login = account()
        // A verified stored login is answered back verbatim as its serialised form.
        assertEquals(UnityCallbackManager.json.encodeToString(LoginResult.serializer(), login), setup().first)
        val guest = guest()
        assertEquals(UnityCallbackManager.json.encodeToString(LoginResult.serializer(), guest), setup().first)

        // An unverified account makes setup answer a cancel and clear the stored login.
        account(verified = false)
        assertEquals("true", field(setup().first, "isCancel"))
        assertNull(stored)
        account()
        // With no sessions left the token is dead, so setup answers 314 and also clears the login.
        server.sessions.clear()
        assertCode(314, setup())
        assertNull(stored)
    }

    @Test
    fun setupRefusesAnEmptyClientIdAndABusyTaskWhichKeepsWaiting() {
        assertCode(1004, setup(clientID = ""))

        val pending = mutableListOf<String>()
        // A task is registered first so that setup finds the slot busy.
        UnityCallbackManager.setCallbackAndTask("pending", object : KotlinCallback {
            override fun callback(taskID: String, result: String, error: String) {
                pending += taskID
            }
        })
        // Setup is refused with 1002, but the earlier task stays registered; onSuccess then
        // answers it under its own id.
        assertCode(1002, setup())
        UnityCallbackManager.onSuccess()
        assertEquals(listOf("pending"), pending)
    }

    @Test
    fun hCoinsOfTheAccountButNotOfAGuestOrWithoutLogin() {
        setup()
        // The code is 1008 with no login and 1009 for a guest; a real account reports its points
        // and game account.
        assertCode(1008, answer { api.getUserHCoins("coins", it) })
        guest()
        assertCode(1009, answer { api.getUserHCoins("coins", it) })
        account(points = 1200)
        val coins = answer { api.getUserHCoins("coins", it) }.first
        assertEquals("1200", field(coins, "hCoins"))
        assertEquals("g-1", field(coins, "gameAccount"))
    }

    @Test
    fun logoutForgetsTheLogin() {
        setup()
        account()
        // Logout answers with both result and error empty.
        assertEquals("" to "", answer { api.logout("logout", it) })
        assertNull(stored)
    }

    @Test
    fun tokensAreRenewedWhenExpiredAndRefusedWhenDeadOrWithoutLogin() {
        setup()
        // getToken with no login answers 1007.
        assertCode(1007, answer { api.getToken("token", game, it) })
        val login = account()
        // After the token expires, refreshToken answers a different token and stores it as the
        // current login.
        server.expireToken(login.token)
        val renewed = answer { api.refreshToken("token", it) }.first
        assertNotEquals(login.token, field(renewed, "token"))
        assertEquals(stored!!.token, field(renewed, "token"))
        // An unverified account, or a cleared session list, makes refreshToken answer 1003.
        account(verified = false)
        assertCode(1003, answer { api.refreshToken("token", it) })

        server.sessions.clear()
        assertCode(1003, answer { api.refreshToken("token", it) })
    }

    @Test
    fun announcementUrlsAndTheLatestPublishTime() {
        setup()
        server.news += StandInServer.News("news-1", 1, 1700000000)

        // The URL is built from the server url, the language, the game name and the news id given
        // to setup.
        assertEquals("${server.url}/zh-TW/Game/news-1", field(answer { api.getAnnouncementUrl("a", "zh-TW", it) }.first, "url"))
        // The URL path uses lower-case "game", whatever game name was passed to setup.
        assertEquals("${server.url}/en/game/orisries?source=r18", field(answer { api.getAnnouncementUrls("a", "en", it) }.first, "url"))
        // publish_time comes from the News entry added above.
        assertEquals("1700000000", field(answer { api.getAnnouncementInfo("a", "zh-TW", it) }.first, "publish_time"))
    }

    @Test
    fun bindingPageIsForGuestsOnly() {
        setup()
        // The code is 1007 with no login and 1006 for a non-guest account.
        assertCode(1007, answer { api.openBindingPage("bind", game, it) })
        account()
        assertCode(1006, answer { api.openBindingPage("bind", game, it) })
    }

    /** Each opener starts its page with the game's task pending; leaving the page answers it. */
    @Test
    fun pageOpenersStartTheirPageWhoseExitAnswersTheGame() {
        setup()
        val login = account()
        val guest = LoginResult(token = "guest-token", gameAccount = "g-2", email = "", isGuestLogin = true)
        // Each triple holds the activity the opener must start, its expected isTakeOver extra, and
        // the opener call.
        listOf(
            Triple(LoginActivity::class.java, false) { cb: KotlinCallback -> api.openLandingPage("page", game, cb) },
            Triple(LoginActivity::class.java, true) { cb: KotlinCallback -> api.openTakeoverPage("page", game, cb) },
            Triple(DepositActivity::class.java, false) { cb: KotlinCallback -> api.openDepositPage("page", game, cb) },
            Triple(MemberActivity::class.java, true) { cb: KotlinCallback -> api.openMemberCenterPage("page", true, game, cb) },
            Triple(BindingActivity::class.java, false) { cb: KotlinCallback -> SaveLoginResultUseCase().execute(guest); api.openBindingPage("page", game, cb) },
        ).forEach { (page, takeOver, open) ->
            val answer = answer { cb ->
                open(cb)
                // The activity is started asynchronously, so the loop waits up to 10 seconds for
                // the intent to be recorded.
                val deadline = System.currentTimeMillis() + 10_000
                while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) Thread.sleep(10)
                val intent = shadowOf(app).nextStartedActivity
                assertEquals(page.name, intent.component!!.className)
                assertTrue(intent.getBooleanExtra("needCallback", false))
                assertEquals(takeOver, intent.getBooleanExtra("isTakeOver", false))
                // Launching and then closing the page is what sends the game its answer.
                ActivityScenario.launch<Activity>(intent).close()
            }
            // The answer is the login current when the page closed: the guest for binding,
            // otherwise the account.
            val expected = if (page == BindingActivity::class.java) guest else login
            assertEquals(page.name, UnityCallbackManager.json.encodeToString(LoginResult.serializer(), expected), answer.first)
        }
    }
}
