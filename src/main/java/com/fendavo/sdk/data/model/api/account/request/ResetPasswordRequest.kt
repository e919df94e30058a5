package com.fendavo.sdk.data.model.api.account.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sets a new password; the code sent to the account's e-mail names the account.
 */
@Serializable
data class ResetPasswordRequest(
    val password: String,
    @SerialName("verify_code") val verifyCode: String,
)
