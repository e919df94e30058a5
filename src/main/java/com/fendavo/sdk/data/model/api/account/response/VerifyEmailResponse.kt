package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * The answer to confirming an e-mail; the SDK reads no field of it.
 */
@Serializable
class VerifyEmailResponse
