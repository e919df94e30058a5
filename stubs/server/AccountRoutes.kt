package stubs.server

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.random.Random

/**
 * STAND-IN endpoints of the sign-in host (accounts, guests, e-mail codes, tokens, game functions)
 * and the recharge host's points. Error codes are the ones the SDK maps: 101 no such account,
 * 106 game account already bound, 107 missing field, 301 wrong password, 303 account exists,
 * 333 wrong code, 314 unknown refresh token.
 */
internal fun StandInServer.accountRoutes() {
    fun login(account: StandInServer.Account): JsonObject {
        val session = issue(account)
        return buildJsonObject {
            put("token", session.token)
            put("refresh_token", session.refreshToken)
            put("user_info", buildJsonObject {
                put("user_id", account.userId)
                put("game_id", account.gameId)
                put("email", account.email)
                put("auth_kind", if (account.guest) 0 else 1)
            })
        }
    }

    fun sendCode(email: String) {
        val code = Random.nextInt(100000, 1000000).toString()
        emailCodes[email] = code
        log("e-mail code $code sent to $email")
    }

    route("POST", "/v1/users/login") { call ->
        call.captcha()
        val account = accountByEmail(call.str("account")) ?: throw StandInServer.Failure(101)
        if (account.password != call.str("password")) throw StandInServer.Failure(301)
        answer(data = login(account))
    }

    route("POST", "/v1/accounts/register") { call ->
        call.captcha()
        val email = call.str("account")
        if (email.isBlank() || call.str("password").isBlank()) throw StandInServer.Failure(107)
        if (accountByEmail(email) != null) throw StandInServer.Failure(303)
        // A bind token of a guest login hands the guest's game account to the new account.
        val guest = sessions[call.str("bind_account_token")]?.let { accounts[it.userId] }?.takeIf { it.guest }
        val account = StandInServer.Account(newId("u"), email, call.str("password"), gameId = guest?.gameId.orEmpty())
        accounts[account.userId] = account
        answer(data = login(account))
    }

    route("GET", "/v1/accounts/guest/{clientId}") { call ->
        call.captcha()
        val guest = StandInServer.Account(newId("u"), "", "", guest = true, gameId = newId("g"))
        accounts[guest.userId] = guest
        val session = issue(guest)
        answer(data = buildJsonObject {
            put("token", session.token)
            put("refresh_token", session.refreshToken)
            put("game_id", guest.gameId)
        })
    }

    route("POST", "/v1/accounts/email/verify/mail") { call ->
        call.captcha()
        accounts[call.str("user_id")] ?: throw StandInServer.Failure(101)
        sendCode(call.str("email").ifBlank { throw StandInServer.Failure(107) })
        answer(data = JsonPrimitive(""))
    }

    route("POST", "/v1/accounts/email/verify") { call ->
        call.captcha()
        val account = accounts[call.str("user_id")] ?: throw StandInServer.Failure(101)
        val email = call.str("email")
        if (emailCodes[email] != call.str("verify_code")) throw StandInServer.Failure(333)
        emailCodes.remove(email)
        account.email = email
        account.verified = true
        answer(data = JsonObject(emptyMap()))
    }

    route("POST", "/v1/accounts/reset/email/verify") { call ->
        call.captcha()
        val account = accountByEmail(call.str("email")) ?: throw StandInServer.Failure(101)
        sendCode(account.email)
        answer(data = JsonObject(emptyMap()))
    }

    route("POST", "/v1/accounts/reset/password") { call ->
        call.captcha()
        val email = emailCodes.entries.firstOrNull { it.value == call.str("verify_code") }?.key
            ?: throw StandInServer.Failure(333)
        emailCodes.remove(email)
        accountByEmail(email)?.password = call.str("password").ifBlank { throw StandInServer.Failure(107) }
        answer(data = JsonPrimitive(""))
    }

    route("GET", "/v1/accounts/game") { call ->
        answer(data = buildJsonObject { put("is_verify", call.user().verified) })
    }

    route("GET", "/v1/users/info") { call ->
        val account = call.user()
        answer(data = buildJsonObject {
            put("user_id", account.userId)
            put("game_id", account.gameId)
            put("email", account.email)
            put("avatars", buildJsonArray { })
        })
    }

    route("POST", "/v1/users/game-id/bind") { call ->
        val account = call.user()
        if (account.gameId.isNotBlank()) throw StandInServer.Failure(106)
        val guest = sessions[call.str("guest_token")]?.let { accounts[it.userId] }?.takeIf { it.guest }
        account.gameId = guest?.gameId ?: newId("g")
        answer(data = buildJsonObject { put("game_id", account.gameId) })
    }

    route("POST", "/v1/users/account/bind") { call ->
        val guest = call.user()
        if (!guest.guest) throw StandInServer.Failure(106)
        val email = call.str("account")
        if (accountByEmail(email) != null) throw StandInServer.Failure(303)
        guest.email = email
        guest.password = call.str("password").ifBlank { throw StandInServer.Failure(107) }
        guest.guest = false
        answer(data = JsonObject(emptyMap()))
    }

    route("POST", "/v1/users/refresh/token") { call ->
        val old = sessions.values.firstOrNull { it.refreshToken == call.bearer } ?: throw StandInServer.Failure(314, 401)
        sessions.remove(old.token)
        val session = issue(accounts.getValue(old.userId))
        answer(data = buildJsonObject {
            put("token", session.token)
            put("refresh_token", session.refreshToken)
        })
    }

    route("GET", "/v1/accounts/functions/games/{client_id}") { call ->
        val (guest, register) = gameFunctions[call.path.getValue("client_id")] ?: (true to true)
        answer(data = buildJsonObject {
            put("is_guest_login_enabled", guest)
            put("is_open_register", register)
        })
    }

    route("POST", "/v1/games/accounts/get-points") { call ->
        val account = call.user()
        call.str("client_id").ifBlank { throw StandInServer.Failure(107) }
        answer(data = buildJsonObject { put("points", account.points) })
    }
}
