package com.fendavo.sdk.data.model.api.account.request

import kotlinx.serialization.Serializable

/**
 * Asks for a password reset code by e-mail.
 */
@Serializable
data class SendResetEmailRequest(
    val email: String,
    val language: Int,
    val platform: Int,
)
