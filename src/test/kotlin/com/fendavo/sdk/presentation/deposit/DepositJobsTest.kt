/*
 * Follows deposit view models, built through one DepositViewModelFactory, against a StandInServer
 * with a freshly registered user. Each step is checked by the navigation commands the models
 * publish. Pages pass their data as JSON inside the route, so payload decodes what follows a route
 * prefix to see what the next page would receive. until alternates running queued Main work with
 * short sleeps, so results that finish outside the test dispatcher still get picked up.
 */
package com.fendavo.sdk.presentation.deposit

import android.net.Uri
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.request.ChannelInfoRequest
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.DepositResult
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PackContentType
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.data.model.vo.deposit.PurchaseViewItem
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.data.model.vo.deposit.getPaidCoins
import com.fendavo.sdk.data.rep.DepositRepository
import com.fendavo.sdk.di.deposit.DepositViewModelFactory
import com.fendavo.sdk.domain.usecase.deposit.PassPurchaseUseCase
import com.fendavo.sdk.domain.usecase.deposit.PassType
import com.fendavo.sdk.domain.usecase.deposit.home.IGetDepositAmountChannelsUseCase
import com.fendavo.sdk.final
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewClient
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewModel
import com.fendavo.sdk.presentation.deposit.home.DepositHomeAction
import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceRequiredType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeInvoiceDetail
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewModel
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewModel
import com.fendavo.sdk.presentation.deposit.result.TradeResultViewModel
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.register
import com.fendavo.sdk.startStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import stubs.server.answer
import stubs.server.grantCoupon
import stubs.server.markPaid
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The deposit jobs through the view models as DepositActivity builds them (DepositViewModelFactory),
 * against the stand-in billing: home, buying a package, the order status, the party card, and the
 * invoice rules. Main runs on a test dispatcher, so the view models' waits take no time.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DepositJobsTest {
    private lateinit var server: StandInServer
    private lateinit var userId: String
    /**
     * Installed as Main in setUp. Queued view-model work runs only when until or a test advances
     * this scheduler.
     */
    private val main = StandardTestDispatcher()
    private val factory = DepositViewModelFactory()
    /**
     * A copy-on-write list, because the collector appends while the test thread reads and clears
     * it.
     */
    private val commands = CopyOnWriteArrayList<NavigationCommand>()
    /**
     * Holds the collector job so tearDown can cancel it.
     */
    private var collector: Job? = null

    @Before
    fun setUp() {
        server = startStandIn()
        // The registered user's id, used to reach that user's records in server.accounts and
        // server.billing.
        userId = server.register().userId
        Dispatchers.setMain(main)
        // Unconfined starts collecting on the calling thread, so every command that direction
        // emits is added to commands without waiting for a dispatcher.
        collector = CoroutineScope(Dispatchers.Unconfined).launch { DepositNavigationManager.direction.collect { commands += it } }
    }

    @After
    fun tearDown() {
        collector?.cancel()
        Dispatchers.resetMain()
        server.close()
    }

    /** Runs the view models' work until [done] holds. */
    private fun until(done: () -> Boolean) {
        // Up to 500 rounds of a full advance plus a 20 ms sleep, about ten seconds of real time,
        // before the test is failed. The condition is checked after each advance, so the loop
        // stops at the first round where it holds.
        repeat(500) {
            main.scheduler.advanceUntilIdle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    /** The last command whose route starts with [prefix]. */
    private fun command(prefix: String): NavigationCommand {
        until { commands.any { it.destination.startsWith(prefix) } }
        // Takes the last match because a route can be sent more than once and the newest one is
        // wanted.
        return commands.last { it.destination.startsWith(prefix) }
    }

    private inline fun <reified T> NavigationCommand.payload(prefix: String): T =
        JSON.ignoreJson.decodeFromString(Uri.decode(destination.removePrefix(prefix)))

    private fun loadedHome(): DepositHomeViewModel {
        val home = factory.create(DepositHomeViewModel::class.java)
        // Returns only once the home reports isInitialized, so callers read loaded state.
        until { home.state.value.isInitialized }
        return home
    }

    @Test
    fun homeLoadsItemsLevelCardPartyCardAndCoupons() {
        server.accounts.getValue(userId).points = 120
        // Set on the server before the home loads, so the loaded state reflects these values; the
        // 120 points come back as totalHcoins.
        server.billing.hp[userId] = 100

        val state = loadedHome().state.value

        val packs = state.purchaseItems.filter { it.data is PurchaseItemData.AmountPackData }
        // Packs are compared in order, as price strings paired with coin counts; in each, the
        // count is ten times the price, e.g. "150" gives 1500.
        assertEquals(listOf("30" to 300, "150" to 1500, "300" to 3000), packs.map { it.price to it.hcCount })
        val card = state.purchaseItems.single { it.data is PurchaseItemData.PartyCardData }
        assertEquals("300", card.price)
        assertEquals(PartyCardInfo.LEVEL_1, state.userInfoState.level)
        assertEquals(120L, state.userInfoState.totalHcoins)
        // The party card rewards hold one coupon, id 1 with count 2.
        assertEquals(listOf(1 to 2), state.partyCardRewards.coupons.map { it.id to it.count })
    }

    @Test
    fun purchaseWithACouponAndAPersonalInvoiceGivesAnOrder() {
        // Granted before the home loads, so the purchase page has a coupon to offer.
        server.grantCoupon(userId, couponId = 1)
        val home = loadedHome()
        home.submitAction(DepositHomeAction.OnPurchaseItemClick(home.state.value.purchaseItems.first { it.price == "150" }))
        // Clicking the item sends a purchase route; its payload is the item the purchase page is
        // then started with.
        val item = command("deposit/purchase/").payload<PurchaseViewItem>("deposit/purchase/")

        val purchase = factory.create(DepositPurchaseItemViewModel::class.java)
        purchase.initState(item)
        // Coupons arrive after initState, so the test waits for them before selecting one.
        until { purchase.state.coupons.isNotEmpty() }
        purchase.submitAction(DepositPurchaseItemAction.SelectCoupon(purchase.state.coupons.single()))
        purchase.submitAction(DepositPurchaseItemAction.SelectPayMethod(purchase.state.paymentOptionDataItems.first { it.name == "credit" }))
        // Picking a pay method loads its channel; the invoice is set only once the channel is
        // there.
        until { purchase.state.selectedChannel != null }
        // Keeps the page's own invoice fields and adds a personal mobile barcode, the record
        // agreement and an e-mail; together these make the invoice complete.
        val invoice = purchase.state.invoiceState.copy(
            selectedOption = InvoiceOption.Personal(PersonalInvoiceDetail.Mobile("/AB12+.-")), isRecord = true, email = "buyer@example.com",
        )
        purchase.submitAction(DepositPurchaseItemAction.OnInvoiceStateChange(invoice))
        until { purchase.state.invoiceState.isInvoiceComplete }
        // Paying creates one order on the server and sends a web route pointing at the server's
        // pay page for that order.
        purchase.submitAction(DepositPurchaseItemAction.OnClickPay)

        val web = command("deposit/depositWeb/").payload<WebViewDepositItem>("deposit/depositWeb/")
        val order = server.billing.orders.values.single()
        assertEquals("${server.url}/pay/${order.id}", web.item.url)
        assertEquals(DepositType.Deposit, web.type)
        // The order holds the coupon that was selected.
        assertEquals(1, order.holding!!.couponId)
        val carrier = runBlocking { DepositRepository().fetchCarrier().final() }
        // Reading the carrier back through the repository shows the chosen mobile barcode reached
        // the server.
        assertEquals("/AB12+.-", (carrier as Result.Success).data.carrier!!.barcode!!.barcode)
    }

    @Test
    fun anUnpaidOrderStaysUnpaidAndAPaidOneShowsSuccess() {
        // Creates the single order straight through the repository, without going through the
        // pages.
        runBlocking { DepositRepository().fetchChannelInfo(ChannelInfoRequest(packageId = 11)).final() }
        val order = server.billing.orders.values.single()
        val item = WebViewDepositItem(DepositResultItem.WebItem.URLItem("${server.url}/pay/${order.id}"), DepositType.Deposit)
        val webModel = factory.create(DepositWebViewModel::class.java)
        webModel.setupDepositResultItem(item)
        // The client is wired to the web view model's submitAction, so a return it handles becomes
        // an action of that model.
        val client = DepositWebViewClient(item, webModel::submitAction)
        val paymentReturn = Uri.parse("${server.url}${DepositWebViewClient.RESULT_PATH}?order_id=${order.id}")

        // A return to RESULT_PATH with the order id is handled, which the true result shows.
        assertTrue(client.handleReturn(paymentReturn))
        val unpaid = command("deposit/status/").payload<DepositResult>("deposit/status/")
        // Cleared, because otherwise the next command call would match the unpaid status at once.
        commands.clear()
        server.markPaid(order.id)
        client.handleReturn(paymentReturn)
        val paid = command("deposit/status/").payload<DepositResult>("deposit/status/")
        val trade = factory.create(TradeResultViewModel::class.java)
        // Starting the trade result page with the paid result sends the result route checked
        // below.
        trade.initState(paid, totalHcoins = 0, endTime = 0, isLaunchedFromMember = false)

        assertFalse(unpaid.isSuccess())
        assertTrue(paid.isSuccess())
        assertTrue(command("deposit/result/").payload<ViewResult>("deposit/result/") is ViewResult.Deposit.DepositSuccess)
        // Once the order is paid, the user's balance is 300 points.
        assertEquals(300L, server.accounts.getValue(userId).points)
    }

    @Test
    fun aPartyCardBoughtAndCancelled() {
        val home = loadedHome()
        home.submitAction(DepositHomeAction.OnPurchaseItemClick(home.state.value.purchaseItems.first { it.data is PurchaseItemData.PartyCardData }))
        val card = command("deposit/partyCard/").payload<PartyCardViewItem>("deposit/partyCard/")

        val partyCard = factory.create(DepositPartyCardViewModel::class.java)
        partyCard.setupShowPartyCard(card)
        // Picks the subscription amount; its payment options load before a method can be chosen.
        partyCard.submitAction(DepositPartyCardAction.SelectedAmountAction(partyCard.state.amounts.first { it.type == DepositType.SUBSCRIPT.id }))
        until { partyCard.state.paymentOptionDataItems.isNotEmpty() }
        partyCard.submitAction(DepositPartyCardAction.SelectPayMethod(partyCard.state.paymentOptionDataItems.first { it.name == "credit" }))
        // Waits for both the channel and the ezPay invoice type it brings. A personal ezPay
        // invoice is complete only under that type, as invoiceRulesRefuseBadInput shows.
        until { partyCard.state.selectedChannel != null && partyCard.state.invoiceState.invoiceRequiredType == InvoiceRequiredType.InvoiceRequiredTypeEzpay }
        val invoice = partyCard.state.invoiceState.copy(
            selectedOption = InvoiceOption.Personal(PersonalInvoiceDetail.EzPay), isRecord = true, email = "buyer@example.com",
        )
        partyCard.submitAction(DepositPartyCardAction.OnInvoiceStateChange(invoice))
        until { partyCard.state.invoiceState.isInvoiceComplete }
        partyCard.submitAction(DepositPartyCardAction.OnClickPay)
        // A subscription purchase sends a web route typed SUBSCRIPT.
        assertEquals(DepositType.SUBSCRIPT, command("deposit/depositWeb/").payload<WebViewDepositItem>("deposit/depositWeb/").type)
        server.markPaid(server.billing.orders.values.single().id)
        // RefreshData reloads the home from the server so the paid subscription shows up.
        home.submitAction(DepositHomeAction.RefreshData)
        until { home.state.value.userInfoState.isSubscribedMonthly }

        home.submitAction(DepositHomeAction.CancelSubscription)
        // Cancelling from the home only opens the member subscriptions page, so the test cancels
        // through the repository next.
        assertTrue(command("deposit/openweb/").destination.endsWith("/member/subscriptions"))
        // The member page cancels it, as the web page does.
        runBlocking { DepositRepository().fetchCancelSubscriptions(server.billing.subscriptions.single().id).final() }
        home.submitAction(DepositHomeAction.RefreshData)
        until { home.state.value.userInfoState.stopTime > 0 }

        // After cancelling, stopTime is set and nextTime is 0, yet isSubscribedNow stays true.
        assertEquals(0L, home.state.value.userInfoState.nextTime)
        assertTrue(home.state.value.userInfoState.isSubscribedNow)
    }

    @Test
    fun aPassPurchaseAnsweredWithoutAChannelEndsInAnError() {
        server.close()
        // Replaces the server with one whose pass purchase route answers with an empty channel
        // object. The user from setUp lived on the closed server, so a new user is registered.
        server = startStandIn {
            route("POST", "/v1/passes/{id}/purchases") { answer(data = buildJsonObject { put("channel", buildJsonObject {}) }) }
        }
        server.register()

        val result = runBlocking { PassPurchaseUseCase().execute(1, 30, 1, 1, PassType.Purchase, null).final() }
        // The use case turns an answer with an empty channel into code 10000.
        assertEquals(10000, (result as Result.Error).exception.code)
    }

    @Test
    fun onlyTheAmountChosenLastSetsTheCardsPaymentOptions() {
        // A channel use case that answers amount "300" one second late and any other amount at
        // once; each answer is a pack whose single item count equals the amount.
        val channels = object : IGetDepositAmountChannelsUseCase {
            override fun execute(ptype: Int?, amount: String?) = flow {
                if (amount == "300") delay(1000)
                emit(Result.Success(AmountsResponse(mapOf(amount!! to AmountPack(0, pack_content = listOf(PackContentItem(1, 1, amount.toInt())))))))
            }
        }
        val partyCard = DepositPartyCardViewModel(getDepositAmountChannelsUseCase = channels)
        // "300" is chosen first and "350" right after. The slow "300" answer comes last, so only
        // keeping the latest choice ends with a count of 350.
        partyCard.submitAction(DepositPartyCardAction.SelectedAmountAction(PartyCardShowAmount(3, 1, "300", 2, true)))
        partyCard.submitAction(DepositPartyCardAction.SelectedAmountAction(PartyCardShowAmount(2, 30, "350", 1, true)))
        // On the test scheduler the one-second delay passes without real waiting, so both answers
        // are delivered here.
        main.scheduler.advanceUntilIdle()

        assertEquals(350, partyCard.state.packContentItem!!.count)
    }

    @Test
    fun levelsAreReachedAtTheirThresholdAndOnlyCoinItemsArePaidCoins() {
        assertEquals(PartyCardInfo.LEVEL_2, PartyCardInfo.getAfterLevel(0, PartyCardInfo.LEVEL_2, 0))
        assertEquals(PartyCardInfo.LEVEL_3, PartyCardInfo.getAfterLevel(1, PartyCardInfo.LEVEL_2, 299))

        val pack = listOf(
            PackContentItem(PackContentType.HCOIN.id, HCoinType.PAID_COIN.id, 100),
            PackContentItem(PackContentType.HCOIN.id, HCoinType.NO_TAX_COIN.id, 10),
            PackContentItem(PackContentType.COUPON.id, HCoinType.NO_TAX_COIN.id, 5),
        )
        // Only HCOIN items count as paid coins: 100 plus 10 gives 110, and the COUPON item's 5 is
        // left out even though it has a coin subtype.
        assertEquals(110, pack.getPaidCoins())
    }

    @Test
    fun invoiceRulesRefuseBadInput() {
        val agreed = InvoiceState(isRecord = true, email = "buyer@example.com")
        // Puts the option on a state that already has the agreement and a valid e-mail, then asks
        // whether the invoice is complete.
        fun complete(option: InvoiceOption, state: InvoiceState = agreed) = state.copy(selectedOption = option).checkInvoiceComplete()

        assertTrue(complete(InvoiceOption.Personal(PersonalInvoiceDetail.Mobile("/AB12+.-"))))
        // Each rejected barcode differs from the accepted one in a single way: no leading slash,
        // lowercase letters, one character short, one character too many, or a star.
        listOf("AB12+.-", "/ab12+.-", "/AB12+.", "/AB12+.-9", "/AB12*.-").forEach {
            assertFalse(it, complete(InvoiceOption.Personal(PersonalInvoiceDetail.Mobile(it))))
        }
        assertTrue(complete(InvoiceOption.LoveCode(LoveCodeInvoiceDetail(LoveCodeInvoiceDetail.findItemByCode("919")))))
        assertNull(LoveCodeInvoiceDetail.findItemByCode("12"))
        // An unknown love code finds no item, and a love-code invoice built from that null is not
        // complete.
        assertFalse(complete(InvoiceOption.LoveCode(LoveCodeInvoiceDetail(LoveCodeInvoiceDetail.findItemByCode("12")))))
        // ezPay only where the channel issues through ezPay; never without the agreement or a valid e-mail
        assertFalse(complete(InvoiceOption.Personal(PersonalInvoiceDetail.EzPay)))
        // The same ezPay option becomes complete once the required type is
        // InvoiceRequiredTypeEzpay.
        assertTrue(complete(InvoiceOption.Personal(PersonalInvoiceDetail.EzPay), agreed.copy(invoiceRequiredType = InvoiceRequiredType.InvoiceRequiredTypeEzpay)))
        assertFalse(complete(InvoiceOption.Personal(PersonalInvoiceDetail.Email), agreed.copy(isRecord = false)))
        assertFalse(complete(InvoiceOption.Personal(PersonalInvoiceDetail.Email), agreed.copy(email = "buyer@")))
    }
}
