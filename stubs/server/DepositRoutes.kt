package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * STAND-IN billing of the recharge host: the HCoin packages and party cards on sale, coupons, the
 * user's level (from the HP their paid orders gave), HCoin balance, party cards held, invoice
 * preference (the carrier last sent with an order) and orders. An order is paid on this stand-in's
 * own payment page (GET /pay/{order}) only in name: it stays unpaid until a test calls [markPaid].
 * A channel id is package id * 10 + its kind (1 credit card page, 2 store barcode, 3 ATM
 * account); a party card's amount is package 0. Codes: 102 not the user's, 107 unknown package.
 */
class Billing {
    class Pack(val id: Int, val price: String, val coins: Int, val hp: Int)

    /** A price of a party card: type 2 bought once, 3 monthly; unit 1 day, 2 month. */
    class PassAmount(val type: Int, val period: Int, val unit: Int, val amount: String)

    class Pass(val id: Int, val amounts: List<PassAmount>, val coins: Int, val hp: Int, val couponId: Int, val couponCount: Int)

    /** type 1 takes off coinCount HCoins, 2 a percentage. */
    class Coupon(val id: Int, val type: Int, val coinCount: Int)

    class Holding(val id: Int, val couponId: Int, var count: Int)

    class Subscription(val id: Int, val userId: String, val type: Int, val start: Long, val endTime: Long, var stopTime: Long = 0, var nextTime: Long = 0)

    class Order(
        val id: String, val userId: String, val price: String, val coins: Int, val hp: Int, val kind: Int,
        val pass: Pass? = null, val amount: PassAmount? = null, val holding: Holding? = null, var paid: Boolean = false,
    )

    val packs = CopyOnWriteArrayList(listOf(Pack(1, "30", 300, 9), Pack(2, "150", 1500, 45), Pack(3, "300", 3000, 90)))
    val coupons = CopyOnWriteArrayList(listOf(Coupon(1, 1, 50), Coupon(2, 2, 10)))
    val passes = CopyOnWriteArrayList(listOf(Pass(1, listOf(PassAmount(3, 1, 2, "300"), PassAmount(2, 30, 1, "350")), 300, 30, 1, 2)))
    val holdings = ConcurrentHashMap<String, CopyOnWriteArrayList<Holding>>()
    val hp = ConcurrentHashMap<String, Long>()
    val carriers = ConcurrentHashMap<String, JsonElement>()
    val subscriptions = CopyOnWriteArrayList<Subscription>()
    val orders = ConcurrentHashMap<String, Order>()

    fun held(userId: String) = holdings.getOrPut(userId) { CopyOnWriteArrayList() }
}

/** Gives the account coupons, as a party card or an event would. */
fun StandInServer.grantCoupon(userId: String, couponId: Int, count: Int = 1) {
    billing.held(userId) += Billing.Holding(newId("").toInt(), couponId, count)
}

/**
 * The payment arrived: the order's HCoins (and its coupon's bonus) and HP are credited, its coupon
 * used up, and a party card starts with the coupons it gives.
 */
fun StandInServer.markPaid(orderId: String) {
    val order = billing.orders.getValue(orderId).takeIf { !it.paid } ?: return
    order.paid = true
    val coupon = order.holding?.let { holding -> holding.count--; billing.coupons.first { it.id == holding.couponId } }
    val bonus = when (coupon?.type) { 1 -> coupon.coinCount; 2 -> order.coins * coupon.coinCount / 100; else -> 0 }
    accounts.getValue(order.userId).points += order.coins + bonus
    billing.hp.merge(order.userId, order.hp.toLong(), Long::plus)
    val amount = order.amount ?: return
    val now = System.currentTimeMillis() / 1000
    val end = now + amount.period * (if (amount.unit == 1) 86400L else 30 * 86400L)
    billing.subscriptions += Billing.Subscription(newId("").toInt(), order.userId, amount.type, now, end, nextTime = if (amount.type == 3) end else 0)
    grantCoupon(order.userId, order.pass!!.couponId, order.pass.couponCount)
}

internal fun StandInServer.depositRoutes() {
    val channels = listOf("credit" to "deposit_payment_type_credit", "supermarket_barcode" to "deposit_payment_type_supermarket_barcode_ibon", "vaccount" to "deposit_payment_type_vaccount_esun")

    fun coupon(c: Billing.Coupon) = buildJsonObject { put("id", c.id); put("type", c.type); put("coin_type", 1); put("coin_count", c.coinCount) }

    fun content(coins: Int, hp: Int, rewards: List<Triple<Int, Int, Int>> = emptyList()) = buildJsonArray {
        add(buildJsonObject {
            put("type", 1); put("id", 1); put("count", coins)
            put("rewards", JsonArray((listOf(Triple(1, 3, hp)) + rewards).map { (type, id, count) ->
                buildJsonObject { put("type", type); put("id", id); put("count", count) }
            }))
        })
    }

    fun amountPack(packId: Int, content: JsonArray) = buildJsonObject {
        put("id", packId)
        put("pack_content", content)
        put("payment_types", buildJsonObject {
            channels.forEachIndexed { i, (type, name) ->
                put(type, buildJsonObject {
                    put("companies", buildJsonObject {
                        put("stand-in", buildJsonObject {
                            put("channels", buildJsonArray {
                                add(buildJsonObject {
                                    put("id", packId * 10 + i + 1); put("name", name); put("is_active", true); put("is_show", true)
                                    put("invoice_required", 1)
                                })
                            })
                        })
                    })
                })
            }
        })
    }

    fun passContent(pass: Billing.Pass) = content(pass.coins, pass.hp, listOf(Triple(2, pass.couponId, pass.couponCount)))

    /** The order's payment: a page on this server, a store barcode or an ATM account. */
    fun place(call: Call, order: Billing.Order): MockResponse {
        call.body["carrier"]?.takeIf { it != JsonNull }?.let { billing.carriers[order.userId] = it }
        billing.orders[order.id] = order
        val pay = "$url/pay/${order.id}"
        return answer(data = buildJsonObject {
            put("channel", buildJsonObject {
                when (order.kind) {
                    1 -> put("url", buildJsonObject { put("url", pay) })
                    2 -> put("oen_supermarket_barcode", buildJsonObject { put("cvs_code", "CVS-${order.id.uppercase()}") })
                    else -> put("oen_vaccount", buildJsonObject {
                        put("bank_name", "Stand-in Bank"); put("bank_code", "999"); put("account", order.id.filter(Char::isDigit).padStart(14, '0'))
                    })
                }
            })
            put("url", pay); put("cash_amount", order.price); put("cash_kind", 1)
        })
    }

    fun status(orderId: String, call: Call): MockResponse {
        val order = billing.orders[orderId]?.takeIf { it.userId == call.user().userId } ?: throw StandInServer.Failure(102)
        return answer(data = if (order.paid) buildJsonObject { put("order_id", order.id) } else JsonNull)
    }

    fun subscription(s: Billing.Subscription) = buildJsonObject {
        put("id", s.id); put("type", s.type); put("end_time", s.endTime); put("stop_time", s.stopTime); put("next_time", s.nextTime)
    }

    route("GET", "/v1/deposit/coin-types/{ctype}/amount-channels") { call ->
        call.user()
        val ptype = call.query("ptype")
        answer(data = buildJsonObject {
            put("amounts", buildJsonObject {
                if (ptype.isEmpty()) billing.packs.forEach { put(it.price, amountPack(it.id, content(it.coins, it.hp))) }
                else billing.passes.firstOrNull { pass -> pass.amounts.any { it.type.toString() == ptype && it.amount == call.query("amount") } }
                    ?.let { put(call.query("amount"), amountPack(0, passContent(it))) }
            })
        })
    }

    route("GET", "/v1/passes") { call ->
        call.user()
        answer(data = buildJsonObject {
            put("passes", JsonArray(billing.passes.map { pass ->
                buildJsonObject {
                    put("id", pass.id)
                    put("amounts", JsonArray(pass.amounts.map {
                        buildJsonObject { put("type", it.type); put("period", it.period); put("amount", it.amount); put("unit", it.unit) }
                    }))
                    put("show_pack", passContent(pass))
                }
            }))
        })
    }

    route("GET", "/v1/users/coupons") { call ->
        val held = billing.held(call.user().userId).filter { it.count > 0 }
        answer(data = buildJsonObject {
            put("coupons", JsonArray(held.map { h ->
                buildJsonObject { put("id", h.id); put("count", h.count); put("coupon", coupon(billing.coupons.first { it.id == h.couponId })) }
            }))
        })
    }

    route("GET", "/v1/coupons/{id}") { call ->
        call.user()
        val found = billing.coupons.firstOrNull { it.id.toString() == call.path["id"] } ?: throw StandInServer.Failure(107)
        answer(data = buildJsonObject { put("coupon", coupon(found)) })
    }

    route("GET", "/v1/users/level") { call ->
        val exp = billing.hp[call.user().userId] ?: 0
        // No HP yet (nothing bought) is level 0; levels above it come from the HP purchases gave.
        val level = if (exp > 0) 1 + minOf(10, (exp / 300).toInt()) else 0
        answer(data = buildJsonObject {
            put("user_level", level); put("maximum_purchase_h_coin", level * 1000)
            put("upgrade_level_hp", 300); put("upgrade_already_get_level_exp", exp % 300); put("keep_level_hp", 0)
        })
    }

    route("GET", "/v1/users/hcoin") { call ->
        val account = call.user()
        answer(data = buildJsonObject {
            put("h_coins", buildJsonObject {
                put("total", account.points)
                put("h_coins", JsonArray(listOf(1 to account.points, 3 to (billing.hp[account.userId] ?: 0)).map { (kind, count) ->
                    buildJsonObject {
                        put("id", kind); put("user_id", account.userId); put("h_coin_kind", kind); put("h_coin_count", count)
                        put("expiry_time", 0); put("created_time", 0); put("updated_time", 0)
                    }
                }))
            })
        })
    }

    route("GET", "/v1/subscriptions") { call ->
        val userId = call.user().userId
        val now = System.currentTimeMillis() / 1000
        answer(data = buildJsonObject {
            put("subscriptions", JsonArray(billing.subscriptions.filter { it.userId == userId && it.endTime > now }.reversed().map(::subscription)))
        })
    }

    route("PUT", "/v1/subscriptions/{id}/cancel") { call ->
        val userId = call.user().userId
        val found = billing.subscriptions.firstOrNull { it.id.toString() == call.path["id"] && it.userId == userId } ?: throw StandInServer.Failure(102)
        found.stopTime = System.currentTimeMillis() / 1000
        found.nextTime = 0
        answer(data = JsonPrimitive(""))
    }

    route("GET", "/v1/subscriptions/histories") { call ->
        val userId = call.user().userId
        val from = call.query("start_time").toLongOrNull() ?: 0
        val to = call.query("end_time").toLongOrNull() ?: Long.MAX_VALUE
        answer(data = buildJsonObject {
            put("histories", JsonArray(billing.subscriptions.filter { it.userId == userId && it.start in from..to }.map(::subscription)))
        })
    }

    route("GET", "/v1/invoice/preference") { call ->
        answer(data = buildJsonObject { put("carrier", billing.carriers[call.user().userId] ?: JsonNull) })
    }

    route("POST", "/v1/deposit") { call ->
        val userId = call.user().userId
        val channel = call.body["package_id"]?.jsonPrimitive?.intOrNull ?: throw StandInServer.Failure(107)
        val pack = billing.packs.firstOrNull { it.id == channel / 10 && channel % 10 in 1..3 } ?: throw StandInServer.Failure(107)
        val holding = call.body["coupon_id"]?.jsonPrimitive?.intOrNull?.let { id ->
            billing.held(userId).firstOrNull { it.id == id && it.count > 0 } ?: throw StandInServer.Failure(102)
        }
        place(call, Billing.Order(newId("o"), userId, pack.price, pack.coins, pack.hp, channel % 10, holding = holding))
    }

    for ((path, type) in listOf("purchases" to 2, "subscriptions" to 3)) {
        route("POST", "/v1/passes/{id}/$path") { call ->
            val userId = call.user().userId
            val pass = billing.passes.firstOrNull { it.id.toString() == call.path["id"] } ?: throw StandInServer.Failure(107)
            val amount = pass.amounts.firstOrNull {
                it.type == type && it.period.toString() == call.str("period") && it.unit.toString() == call.str("unit")
            } ?: throw StandInServer.Failure(107)
            val kind = call.body["deposit_id"]?.jsonPrimitive?.intOrNull?.takeIf { it in 1..3 } ?: throw StandInServer.Failure(107)
            place(call, Billing.Order(newId("o"), userId, amount.amount, pass.coins, pass.hp, kind, pass, amount))
        }
    }

    route("POST", "/v1/deposit/order/status") { call -> status(call.str("order_id"), call) }

    route("POST", "/v1/deposit/order/status/sunpay") { call -> status(call.str("rsamsg"), call) }

    route("GET", "/pay/{order}") { call ->
        val id = call.path.getValue("order")
        MockResponse().setHeader("Content-Type", "text/html").setBody(
            "<html><body>Stand-in payment of order $id<br><a href=\"$url/deposit/result?order_id=$id\">Done</a></body></html>"
        )
    }
}
