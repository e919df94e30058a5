package stubs.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * STAND-IN, not the real service: a plain in-memory stand-in of the sign-in, announcement, report,
 * proxy and attribution backend the SDK talks to, for tests and the start. It listens on
 * 127.0.0.1 (okhttp3 mockwebserver); the SDK reaches it when the application meta-data entry
 * "sdk_host" is set to [url]. Every answer is computed from the state earlier requests left:
 * accounts, guests, the tokens it issued, e-mail codes (printed to its log), points, reports.
 * Each area registers its endpoints with [route] in its own file (AccountRoutes.kt,
 * PlatformRoutes.kt, QooRoutes.kt, DepositRoutes.kt for billing, AnnouncementRoutes.kt).
 */
class StandInServer : Dispatcher() {
    class Account(
        val userId: String,
        var email: String,
        var password: String,
        var guest: Boolean = false,
        var gameId: String = "",
        var verified: Boolean = false,
        var points: Long = 0,
        var qooId: String = "",
    )

    class Session(val token: String, val refreshToken: String, val userId: String, var expired: Boolean = false)

    class News(val gameId: String, val language: Int, val publishTime: Long)

    /** An error answer: the result code, sent with the HTTP status. */
    class Failure(val code: Int, val http: Int = 200) : Exception("code $code")

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handler: (Call) -> MockResponse)

    private val server = MockWebServer()
    private val routes = CopyOnWriteArrayList<Route>()
    private val ids = AtomicInteger()

    val accounts = ConcurrentHashMap<String, Account>()
    val sessions = ConcurrentHashMap<String, Session>()
    val emailCodes = ConcurrentHashMap<String, String>()
    val qooCodes = ConcurrentHashMap<String, String>()
    val gameFunctions = ConcurrentHashMap<String, Pair<Boolean, Boolean>>()
    val news = CopyOnWriteArrayList<News>()
    val reports = CopyOnWriteArrayList<JsonObject>()
    val attributions = CopyOnWriteArrayList<Map<String, String>>()
    val billing = Billing()
    var area = "TW"

    val url: String get() = "http://127.0.0.1:${server.port}"

    fun start(): StandInServer {
        accountRoutes()
        platformRoutes()
        qooRoutes()
        depositRoutes()
        announcementRoutes()
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        log("listening on $url")
        return this
    }

    fun close() = server.shutdown()

    /** The last e-mail code sent to [email] (also printed to the log). */
    fun emailCode(email: String): String? = emailCodes[email]

    /**
     * Stands in for Qoo's sign-in page: the code it redirects with once [qooUser] has signed in.
     * The backend takes it for that Qoo user until it logs in or registers with it.
     */
    fun qooSignIn(qooUser: String): String = UUID.randomUUID().toString().also { qooCodes[it] = qooUser }

    /** Every later request with this bearer token answers 311 until the token is refreshed. */
    fun expireToken(token: String) {
        sessions[token]?.expired = true
    }

    fun accountByEmail(email: String): Account? = accounts.values.firstOrNull { !it.guest && it.email == email }

    fun newId(prefix: String) = "$prefix${ids.incrementAndGet()}"

    /** A new token pair for the account. */
    fun issue(account: Account): Session {
        val session = Session(UUID.randomUUID().toString(), UUID.randomUUID().toString(), account.userId)
        sessions[session.token] = session
        return session
    }

    /** [path] may hold {name} parts, handed to the handler in Call.path. */
    fun route(method: String, path: String, handler: (Call) -> MockResponse) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        routes += Route(method, Regex(path.replace(Regex("\\{\\w+}"), "([^/]+)")), names, handler)
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: "/"
        for (route in routes) {
            val match = route.pattern.matchEntire(path) ?: continue
            if (route.method != request.method) continue
            val call = Call(request, route.names.zip(match.groupValues.drop(1)).toMap(), this)
            val response = try {
                route.handler(call)
            } catch (e: Failure) {
                answer(e.code, JsonNull, e.http)
            }
            log("${request.method} $path -> ${response.status}")
            return response
        }
        log("${request.method} $path -> 404")
        return MockResponse().setResponseCode(404)
    }

    fun log(line: String) = println("[stand-in server] $line")
}

/** One request: its path parts, JSON or form body, headers and caller. */
class Call(val request: RecordedRequest, val path: Map<String, String>, val server: StandInServer) {
    val body: JsonObject by lazy {
        val text = request.body.readUtf8()
        if (request.getHeader("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) {
            JsonObject(text.split('&').filter { it.contains('=') }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to JsonPrimitive(URLDecoder.decode(it.substringAfter('='), "UTF-8"))
            })
        } else if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text).jsonObject
    }

    fun str(name: String): String = (body[name] as? JsonPrimitive)?.contentOrNull.orEmpty()

    fun query(name: String): String = request.requestUrl?.queryParameter(name).orEmpty()

    /** The bearer token of the Authorization header, "" without one. */
    val bearer: String get() = request.getHeader("Authorization").orEmpty().removePrefix("Bearer").trim()

    /** The caller's account: 313 without a known token, 311 for an expired one. */
    fun user(): StandInServer.Account {
        val session = server.sessions[bearer] ?: throw StandInServer.Failure(313, 401)
        if (session.expired) throw StandInServer.Failure(311, 401)
        return server.accounts[session.userId] ?: throw StandInServer.Failure(313, 401)
    }

    /** A guarded call needs one solved captcha token, else 71619 (verification failed). */
    fun captcha() {
        val tokens = listOf("Recaptcha-Token", "Turnstile-Token", "Hcaptcha-Token").mapNotNull { request.getHeader(it) }
        if (tokens.none { it.isNotBlank() }) throw StandInServer.Failure(71619)
    }
}

/** The backend's envelope: {"result":{"code","msg"},"data"}; code 1 is success. */
fun answer(code: Int = 1, data: JsonElement = JsonNull, http: Int = 200): MockResponse {
    val body = buildJsonObject {
        put("result", buildJsonObject {
            put("code", code)
            put("msg", if (code == 1) "ok" else "error $code")
        })
        put("data", data)
    }
    return MockResponse().setResponseCode(http).setHeader("Content-Type", "application/json").setBody(body.toString())
}
