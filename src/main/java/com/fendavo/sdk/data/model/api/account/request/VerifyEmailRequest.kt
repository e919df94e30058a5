package com.fendavo.sdk.data.model.api.account.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Confirms the user's e-mail with the code that was sent to it.
 */
@Serializable
data class VerifyEmailRequest(
    @SerialName("auth_kind") val authKind: Int,
    @SerialName("client_id") val clientId: String,
    val email: String,
    @SerialName("user_id") val userId: String,
    @SerialName("verify_code") val verifyCode: String,
    @SerialName("email_code_type") val emailCodeType: Int,
)
