package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * Whether the logged-in account meets the game's conditions (a verified e-mail).
 */
@Serializable
data class IsVerifyAccountResponse(
    val is_verify: Boolean = false,
)
