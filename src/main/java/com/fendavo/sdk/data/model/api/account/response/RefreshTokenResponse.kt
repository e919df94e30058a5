package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * The renewed token pair.
 */
@Serializable
data class RefreshTokenResponse(
    val token: String,
    val refresh_token: String = "",
)
