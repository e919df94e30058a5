/*
 * Pairs a points total with the login it belongs to, for the game.
 */
package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.Serializable

/**
 * The points the game receives, with the account they belong to.
 */
@Serializable
data class UserHCoins(
    val hCoins: Long,
    val gameAccount: String,
    val token: String,
) {
    companion object {
        /**
         * Takes gameAccount and token from the given login as they are at the time of the call.
         */
        fun create(hCoins: Long, loginResult: LoginResult): UserHCoins =
            UserHCoins(hCoins, loginResult.gameAccount, loginResult.token)
    }
}
