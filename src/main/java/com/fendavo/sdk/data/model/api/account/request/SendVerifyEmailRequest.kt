package com.fendavo.sdk.data.model.api.account.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks for an e-mail verification code for the user's account.
 */
@Serializable
data class SendVerifyEmailRequest(
    val email: String,
    val language: Int,
    @SerialName("user_id") val userId: String,
    @SerialName("email_code_type") val emailCodeType: Int,
)
