package stubs.unity

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fendavo.sdk.KotlinCallback
import com.fendavo.sdk.UnityAPI
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/**
 * STAND-IN for the game, not part of the SDK: it does the host's part, as the Unity game does
 * through its Java proxy. Run under Robolectric against the stand-in server (README, "Start"), it
 * implements [KotlinCallback], calls [UnityAPI.setup], then each call named in -Dgame.calls, and
 * prints every answer the SDK sends to the game. A page it opens is shown: its texts are printed,
 * a PNG of it is written to target/game-stand-in/ and the page is then left, which answers the
 * call. -Dgame.account=email:password puts that account on the server first and logs in through
 * the SDK's login page, as a player would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class GameStandIn : KotlinCallback {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val api = UnityAPI()
    private val answers = LinkedBlockingQueue<String>()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var game: Activity

    override fun callback(taskID: String, result: String, error: String) {
        println("[game] answer to $taskID: ${result.ifEmpty { error.ifEmpty { "(empty)" } }}")
        answers += taskID
    }

    @Test
    fun play() {
        val server = StandInServer().start()
        // The host's manifest entry that points the SDK at the server.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData.putString("sdk_host", server.url)
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Environment 2: production, as a released game sets it up.
        call("setup") { api.setup(it, game, 2L, "client-1", "game-1", name = "Game", callback = this) }

        System.getProperty("game.account")?.split(':', limit = 2)?.let { (email, password) ->
            server.accounts["player"] = StandInServer.Account("player", email, password, gameId = "g-player", verified = true)
            call("openLandingPage", onPage = {
                tap("Log In")
                compose.onNode(hasText("Enter your account email")).performTextReplacement(email)
                compose.onNode(hasText("Enter a password (6 to 20 characters)")).performTextReplacement(password)
                tap("☐ I am human")
                tap("Log In")
            }) { api.openLandingPage(it, game, this) }
        }
        for (name in System.getProperty("game.calls", "").split(' ', ',').filter { it.isNotBlank() }) {
            call(name) { task ->
                when (name) {
                    "getUserHCoins" -> api.getUserHCoins(task, this)
                    "logout" -> api.logout(task, this)
                    "getToken" -> api.getToken(task, game, this)
                    "refreshToken" -> api.refreshToken(task, this)
                    "getAnnouncementUrl" -> api.getAnnouncementUrl(task, "en", this)
                    "getAnnouncementUrls" -> api.getAnnouncementUrls(task, "en", this)
                    "getAnnouncementInfo" -> api.getAnnouncementInfo(task, "en", this)
                    "openLandingPage" -> api.openLandingPage(task, game, this)
                    "openBindingPage" -> api.openBindingPage(task, game, this)
                    "openDepositPage" -> api.openDepositPage(task, game, this)
                    "openTakeoverPage" -> api.openTakeoverPage(task, game, this)
                    "openMemberCenterPage" -> api.openMemberCenterPage(task, false, game, this)
                    else -> error("no such call: $name")
                }
            }
        }
        server.close()
    }

    /** Makes one call and waits for its answer; a page it starts is shown, [onPage] run, and left. */
    private fun call(name: String, onPage: () -> Unit = {}, start: (String) -> Unit) {
        println("[game] call $name")
        start(name)
        until { answers.isNotEmpty() || shadowOf(app).peekNextStartedActivity() != null }
        shadowOf(app).nextStartedActivity?.let { intent ->
            ActivityScenario.launch<Activity>(intent).use { scenario ->
                repeat(20) { compose.waitForIdle(); Thread.sleep(100) }
                println("[game] screen ${intent.component!!.shortClassName}: ${texts().joinToString(" | ")}")
                scenario.onActivity { screenshot(it, name) }
                onPage()
                until { answers.isNotEmpty() }
            }
        }
        until { answers.isNotEmpty() }
        answers.clear()
    }

    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun tap(text: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(text) and hasClickAction()).performClick()
    }

    private fun texts(): List<String> = runCatching {
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
    }.getOrDefault(emptyList())

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/game-stand-in/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[game] screen drawn to $file")
    }
}
