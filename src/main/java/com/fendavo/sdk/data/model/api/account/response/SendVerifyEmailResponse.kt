package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * The answer to sending a password reset code; the SDK reads no field of it.
 */
@Serializable
class SendVerifyEmailResponse
