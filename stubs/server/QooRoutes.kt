/*
 * Both routes require auth_kind 2 and resolve the redirect code to a Qoo user through qooCodes;
 * only a successful login or register removes that code, so a code that failed with 107 or 303 can
 * be tried again.
 */
package stubs.server

import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * STAND-IN endpoints of the sign-in host for Qoo (OAuth) logins. The account field of a login and
 * the bind token of a register carry the code of Qoo's redirect (see StandInServer.qooSignIn).
 * Codes: 101 no account for this Qoo user yet, 102 not a Qoo request, 107 missing field,
 * 300 unknown code, 303 e-mail taken.
 */
internal fun StandInServer.qooRoutes() {
    fun qooUser(code: String): String = qooCodes[code] ?: throw StandInServer.Failure(300)

    fun login(account: StandInServer.Account, code: String) = answer(data = buildJsonObject {
        qooCodes.remove(code)
        val session = issue(account)
        put("token", session.token)
        put("refresh_token", session.refreshToken)
        put("user_info", buildJsonObject {
            put("user_id", account.userId)
            put("game_id", account.gameId)
            put("email", account.email)
            put("auth_kind", 2)
            put("auth_bind_info", buildJsonArray {
                add(buildJsonObject { put("authKind", 1); put("email", account.email) })
            })
        })
    })

    route("POST", "/v1/users/login-oauth") { call ->
        if (call.str("auth_kind") != "2") throw StandInServer.Failure(102)
        val code = call.str("account")
        val qooUser = qooUser(code)
        login(accounts.values.firstOrNull { it.qooId == qooUser } ?: throw StandInServer.Failure(101), code)
    }

    route("POST", "/v1/accounts/register-oauth") { call ->
        if (call.str("auth_kind") != "2") throw StandInServer.Failure(102)
        val code = call.str("bind_account_token")
        val qooUser = qooUser(code)
        val email = call.str("account")
        if (email.isBlank() || call.str("password").isBlank()) throw StandInServer.Failure(107)
        if (accountByEmail(email) != null) throw StandInServer.Failure(303)
        val account = StandInServer.Account(newId("u"), email, call.str("password"), qooId = qooUser)
        accounts[account.userId] = account
        login(account, code)
    }
}
