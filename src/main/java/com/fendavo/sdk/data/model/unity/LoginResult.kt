/*
 * Holds one login for the SDK and the game; guest, login and register answers are all turned into
 * it.
 */
package com.fendavo.sdk.data.model.unity

import com.fendavo.sdk.presentation.login.AuthKind
import kotlinx.serialization.Serializable

/**
 * The login the SDK keeps and the game receives. isCancel marks "not logged in". An account is
 * complete once it has a game account; a guest login is complete as it is.
 */
@Serializable
data class LoginResult(
    val isCancel: Boolean = false,
    val token: String,
    val gameAccount: String,
    val email: String,
    val showEmail: String? = null,
    val authKind: Int = AuthKind.UNKNOWN.id,
    val authBindInfo: List<AuthBindInfo> = emptyList(),
    val isGuestLogin: Boolean = false,
    val refreshToken: String = "",
) {
    /**
     * An account bound to this login, e.g. the e-mail account bound to a Qoo login.
     */
    @Serializable
    data class AuthBindInfo(val authKind: Int, val email: String)

    /**
     * A blank value counts as missing, so a game account made only of spaces leaves the account
     * incomplete.
     */
    val isAccountComplete: Boolean
        get() = gameAccount.isNotBlank()

    /**
     * The JVM name keeps this getter from clashing with isGuestUser(), which would otherwise have
     * the same signature.
     */
    @get:JvmName("isGuestUserFlag")
    val isGuestUser: Boolean
        get() = isGuestLogin

    fun isGuestUser(): Boolean = isGuestUser
}
