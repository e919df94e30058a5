/*
 * Drives DepositActivity end to end under Robolectric. Each test starts the server with
 * startStandIn, registers a callback that records every (result, error) pair the game receives,
 * and launches the activity from its own launch intent. It then finds text and icons through the
 * Compose rule. All waiting goes through until, which moves the main looper forward by 200 ms on
 * each poll so that delayed work on the screens runs. No payment page is ever loaded: a test reads
 * the order from server.billing, calls markPaid where needed, and feeds the return URL to the
 * screen's DepositWebViewClient. tearDown closes the scenario before the server.
 */
package com.fendavo.sdk.ui.deposit

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.fendavo.sdk.KotlinCallback
import com.fendavo.sdk.UnityCallbackManager
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.toLoginResult
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.usecase.account.usecase.LogoutUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.SaveLoginResultUseCase
import com.fendavo.sdk.final
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewClient
import com.fendavo.sdk.register
import com.fendavo.sdk.startStandIn
import com.fendavo.sdk.ui.member.MemberActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import stubs.server.StandInServer
import stubs.server.markPaid
import java.time.Duration

/**
 * The deposit screens against the stand-in server, started as the game starts them, with the game's
 * task answered through UnityCallbackManager. The payment page is an outside page: the test hands
 * its return to the screen's DepositWebViewClient, as the page would.
 */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(qualifiers = "w400dp-h1600dp")
class DepositActivityTest {
    /**
     * An empty rule launches nothing itself; it attaches to whatever Compose content the activity
     * started by launch sets up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StandInServer
    /**
     * Every answer in arrival order; answer() fails unless there is exactly one, so tests that
     * relaunch clear it first.
     */
    private val answers = mutableListOf<Pair<String, String>>()
    /**
     * Nullable so tearDown closes only a scenario that was really launched.
     */
    private var scenario: ActivityScenario<DepositActivity>? = null
    /**
     * Set inside launch and read for the view model, the window's view tree and Robolectric
     * shadows.
     */
    private lateinit var activity: DepositActivity
    /**
     * Ignores taskID and stores only the result and error strings.
     */
    private val game = object : KotlinCallback {
        override fun callback(taskID: String, result: String, error: String) {
            answers += result to error
        }
    }

    @Before
    fun setUp() {
        // Started before any launch, because tests register accounts and set points on it before
        // the activity opens.
        server = startStandIn()
        // Tests that relaunch for another code register a new task id with the same recording
        // callback.
        UnityCallbackManager.setCallbackAndTask("task-1", game)
    }

    @After
    fun tearDown() {
        scenario?.close()
        server.close()
    }

    private fun launch() {
        // Goes through DepositActivity.launchActivityIntent, the same intent the game uses.
        scenario = ActivityScenario.launch(DepositActivity.launchActivityIntent(ApplicationProvider.getApplicationContext()))
        // onActivity runs synchronously on the main thread, so activity is already set when launch
        // returns.
        scenario!!.onActivity { activity = it }
    }

    /** Waits for [done], letting the screens' own waits (the order check, the trade check) pass. */
    private fun until(done: () -> Boolean) = compose.waitUntil(10_000) {
        // Robolectric's main looper is paused, so each poll advances it 200 ms of fake time; a
        // delay of several seconds passes after a few polls. The 10-second limit counts polls in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }

    /**
     * With substring = true, any node whose text contains text counts as a match.
     */
    private fun shown(text: String, substring: Boolean = false) =
        until { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String, index: Int = 0, substring: Boolean = false) {
        // Waits until there are more than index matches, so index 1 needs two nodes on screen. The
        // scroll is wrapped in runCatching because performScrollTo throws on a node that has no
        // scrollable parent; the click happens either way.
        until { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().size > index }
        // pages taller than the screen are scrolled to the node first
        compose.onAllNodesWithText(text, substring)[index].apply { runCatching { performScrollTo() } }.performClick()
        // Lets recomposition and the effects of the click settle before the next step looks for
        // nodes.
        compose.waitForIdle()
    }

    private fun clickIcon(description: String) {
        until { compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty() }
        // Always the first node with that content description.
        compose.onAllNodesWithContentDescription(description)[0].performClick()
        compose.waitForIdle()
    }

    /** The game's one answer: (result, error). */
    private fun answer(): Pair<String, String> {
        until { answers.isNotEmpty() }
        // single() also fails when the game was answered twice.
        return answers.single()
    }

    private fun webView(): WebView {
        // Depth-first search that checks the view itself before its children, in child order, and
        // returns the first WebView it finds.
        fun find(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Searched once to wait for it and once more to return it.
        until { find(activity.window.decorView) != null }
        return find(activity.window.decorView)!!
    }

    /** The payment page returning to the deposit result, as the outside page does. */
    private fun DepositWebViewClient.paymentReturns(view: WebView, orderId: String) {
        // For example, order id "o1" gives the server URL, then RESULT_PATH, then "?order_id=o1".
        val url = Uri.parse("${server.url}${DepositWebViewClient.RESULT_PATH}?order_id=$orderId")
        // A main-frame GET with a gesture and no redirect, handed to the client as the page's
        // navigation would be; the boolean it returns is ignored.
        shouldOverrideUrlLoading(view, object : WebResourceRequest {
            override fun getUrl() = url
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    /** Pays with the [method]'s [channel], the [invoice] agreed. */
    private fun pay(method: String, channel: String, invoice: String = "Email Invoice") {
        click(method)
        // If the channel has the same label as its method, that text is on screen twice and the
        // second match is taken; for "Credit Card"/"Credit Card" this clicks index 1.
        click(channel, index = if (channel == method) 1 else 0)
        // The invoice type must be chosen and the invoice terms agreed before Pay Now is pressed.
        click(invoice)
        click("I agree to receive an electronic invoice.")
        click("Pay Now")
    }

    private fun buy(price: String, method: String, channel: String) {
        click(price)
        // the purchase page shows the last item bought until the chosen one has loaded its coupons
        until { activity.purchaseItemViewModel.state.viewItem?.price == price.removePrefix("NT") }
        pay(method, channel)
    }

    /** The page the screen opened outside the app, and that it waits to come back from. */
    private fun openedOutside(): String {
        // peek does not consume the start, so the wait can poll it.
        until { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // This call does consume it, so a second openedOutside needs another start.
        return shadowOf(activity).nextStartedActivityForResult.intent.dataString!!
    }

    @Test
    fun anAccountSeesItemsLevelCardAndHCoin() {
        // register() returns the new account, whose points are then shown formatted, 1234 as
        // "1,234".
        server.register().points = 1234
        launch()

        // Balance, masked email and the three price packs, each H Coin amount next to its NT
        // price.
        for (text in listOf("1,234", "bu***@example.com", "300 HC", "NT30", "1,500 HC", "NT150", "3,000 HC", "NT300")) shown(text)
        // a user who never bought anything has no HP, level 0: no party card yet, not an expired one
        shown("Get a Party Card to unlock member benefits.")
        // The level info sheet opens even at level 0 and shows the renewal terms.
        clickIcon("level info")
        shown("Your subscription renews automatically until you cancel it.")
    }

    @Test
    fun anItemPaidOnTheWebPageIsFirstUnpaidThenPaidAndLeavingAnswersTheNewHCoins() {
        server.register().points = 1234
        launch()
        buy("NT30", "Credit Card", "Credit Card")

        // The purchase opens the payment page in an in-app WebView.
        val page = webView()
        // The purchase must have created exactly one order.
        val order = server.billing.orders.values.single()
        // The WebView is pointed at the server's pay page for that order id.
        assertEquals("${server.url}/pay/${order.id}", shadowOf(page).lastLoadedUrl)
        // The client is taken from the shadow so the test can call it as the page would.
        val client = shadowOf(page).webViewClient as DepositWebViewClient
        // The order is not yet marked paid, so this return must show the failure dialog.
        client.paymentReturns(page, order.id)
        shown("Payment failed. Please try again.")
        click("OK")
        // home, then its refresh half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The home screen's items are back after the failure.
        shown("NT30")

        // The same order, now paid, returned a second time must show success.
        server.markPaid(order.id)
        client.paymentReturns(page, order.id)
        shown("Payment successful. Your H Coin has been added.")
        click("Back")
        // answer() is called twice but returns the same single answer; 1534 is the 1234 starting
        // points plus the 300 HC of the NT30 pack.
        assertTrue(answer().first, answer().first.contains("\"hCoins\":1534"))
    }

    @Test
    fun storeBarcodeAndAtmPaymentsShowTheirDetails() {
        server.register()
        launch()
        buy("NT30", "Convenience Store", "ibon (7-Eleven)")
        // A store payment shows a code instead of a web page, so the test waits for the order
        // directly.
        until { server.billing.orders.isNotEmpty() }
        val barcode = server.billing.orders.values.single()
        // The code shown is "CVS-" plus the order id in upper case, so id "ab12" is shown as
        // "CVS-AB12".
        shown("Payment code: CVS-${barcode.id.uppercase()}")
        shown("Convenience Store Payment")
        shown("If your H Coin has not arrived within a day", substring = true)
        // Back from the store details returns home, where a second purchase can start.
        click("Back")
        // home, then its refresh half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The second purchase uses an ATM transfer, which shows the server's bank name and code
        // instead of a barcode.
        buy("NT150", "ATM Transfer", "ATM Transfer (E.SUN Bank)")
        shown("Stand-in Bank")
        shown("Bank code: 999")
        shown("If your H Coin has not arrived within a day", substring = true)
        shown("ATM Transfer", substring = true)
    }

    @Test
    fun aPartyCardChosenAndBoughtIsSubscribedAndItsLevelInfoCancelsIt() {
        server.register()
        launch()
        // NT300 opens the party card choice, where the monthly plan is picked before paying.
        click("NT300")
        click("Monthly auto-renewal")
        // This pass takes the other invoice type, the member carrier.
        pay("Credit Card", "Credit Card", invoice = "ezPay Member Carrier")

        val page = webView()
        val order = server.billing.orders.values.single()
        assertEquals("${server.url}/pay/${order.id}", shadowOf(page).lastLoadedUrl)
        server.markPaid(order.id)
        (shadowOf(page).webViewClient as DepositWebViewClient).paymentReturns(page, order.id)
        shown("Payment successful. Your H Coin has been added.")
        // OK instead of Back: the screen stays open, now showing the renewing card.
        click("OK")
        shown("Renews automatically. Cancel anytime.")

        // With a subscription, the level info offers a cancel link that opens cancelSubsUrl
        // outside the app.
        clickIcon("Info")
        click("Cancel your subscription", substring = true)
        assertEquals(ApiConfig.cancelSubsUrl, openedOutside())
    }

    @Test
    fun levelInfoOpensFromTheTopBarAndEachButtonGoesWhereItShould() {
        // 100 HP for the registered user puts it at level 1, Bronze.
        server.billing.hp[server.register().userId] = 100
        launch()
        shown("NT30")
        clickIcon("Info")
        shown("LV.1  Bronze")

        click("Level Overview")
        shown("HP needed to keep your level:")
        // Closes the bottom sheet; the next tab is only opened after its text has gone.
        clickIcon("ic_opened_bottom_sheet_button_icon")
        until { compose.onAllNodesWithText("HP needed to keep your level:").fetchSemanticsNodes().isEmpty() }
        click("Rewards")
        shown("Benefits You Unlock")
        clickIcon("ic_opened_bottom_sheet_button_icon")

        click("Go to Store")
        // The store button opens storeUrl outside the app.
        assertEquals(ApiConfig.storeUrl, openedOutside())
        click("FAQ")
        // FAQ is not opened outside: it loads homeHost + "/faq" into a WebView in the app.
        assertEquals("${Config.apiConfig.homeHost}/faq", shadowOf(webView()).lastLoadedUrl)
        // Back from the FAQ page, then a card price opens the monthly plan choice.
        clickIcon("Back")
        click("US$ 300 / month")
        shown("Monthly auto-renewal")
    }

    @Test
    fun theUserMenuOpensTheMemberCentreTheServiceReportAndThePolicies() {
        server.register()
        // Each menu item leaves the deposit home, so every item gets its own fresh launch.
        for (item in listOf("Member Center", "Customer Service", "Terms of Service")) {
            launch()
            shown("NT30")
            clickIcon("User Menu")
            click(item)
            when (item) {
                "Member Center" -> assertEquals(
                    MemberActivity::class.java.name,
                    shadowOf(activity).nextStartedActivityForResult.intent.component!!.className,
                )
                "Customer Service" -> shown("Select an issue type")
                else -> {
                    click("Privacy Policy")
                    shown("This Privacy Policy", substring = true)
                }
            }
            // Closed inside the loop so the next launch starts a new activity.
            scenario!!.close()
        }
    }

    @Test
    fun leavingAnswersTheGame1010WithoutATopUpAndNoLoginOrAGuestIsRefused() {
        server.register()
        launch()
        shown("NT30")
        // Leaving without buying answers the game with error code 1010.
        clickIcon("Back")
        assertTrue(answer().second, answer().second.contains("\"code\":1010"))
        scenario!!.close()

        for (code in listOf(1008, 1009)) {
            // For 1009 a guest account is fetched and saved as the login; for 1008 the user is
            // logged out.
            if (code == 1009) runBlocking {
                val guest = AccountRepository().fetchGuestAccount("client-1", "solved", TokenType.HCaptcha).final()
                SaveLoginResultUseCase().execute((guest as Result.Success).data.toLoginResult())
            } else LogoutUseCase().execute()
            // Cleared because answer() requires exactly one answer per launch.
            answers.clear()
            UnityCallbackManager.setCallbackAndTask("task-$code", game)
            launch()
            click("Back")
            assertTrue(answer().second, answer().second.contains("\"code\":$code"))
            scenario!!.close()
        }
    }
}
