package com.fendavo.sdk.data.model.api.account.request

import kotlinx.serialization.Serializable

/**
 * Binds an account (its kind, account and password) to the logged-in guest.
 */
@Serializable
data class AccountBindRequest(
    val auth_kind: Int,
    val account: String,
    val password: String,
) {
    companion object {
        fun create(authKind: Int, account: String, password: String) = AccountBindRequest(authKind, account, password)
    }
}
