/*
 * Models the three states the member root screen can show and builds the menu from the current
 * state. createLoggedIn builds a LoggedIn from a login result. getMemberRootItems picks the item
 * list by state, then removes DEPOSIT when the config flag turns it off.
 */
package com.fendavo.sdk.presentation.member.root

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.util.member.MemberMethod

sealed class MemberStatus() {

    object Guest : MemberStatus()

    data class LoggedIn(
        val authKind: AuthKind = AuthKind.UNKNOWN,
        val email: String = "",
        val hCoin: Long = 0L,
    ) : MemberStatus()

    object Takeover : MemberStatus()

    companion object {
        fun createLoggedIn(loginResult: LoginResult): LoggedIn {
            return LoggedIn(
                authKind = AuthKind.fromId(loginResult.authKind),
                email = loginResult.email.ifEmpty {
                    loginResult.authBindInfo.firstOrNull {
                        it.email.isNotEmpty()
                    }?.email ?: ""
                },
                hCoin = 0L
            )
        }
    }

    fun getMemberRootItems(): MutableList<MemberMethod> {
        val items = when (this) {
            is LoggedIn ->
                mutableListOf(
                    MemberMethod.DEPOSIT,
                    MemberMethod.SERVICE,
                    MemberMethod.POLICES,
                    MemberMethod.HOME
                )

            else -> mutableListOf(
                MemberMethod.BINDING_ACCOUNT,
                MemberMethod.DEPOSIT,
                MemberMethod.SERVICE,
                MemberMethod.POLICES,
                MemberMethod.HOME
            )
        }

        // For example, a Guest with deposit turned off gets BINDING_ACCOUNT, SERVICE, POLICES,
        // HOME.
        if (!Config.IS_OPEN_DEPOSIT) {
            items.remove(MemberMethod.DEPOSIT)
        }

        return items
    }
}
