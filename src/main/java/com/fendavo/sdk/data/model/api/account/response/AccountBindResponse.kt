package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * The answer to binding an account to a guest; the SDK reads no field of it.
 */
@Serializable
class AccountBindResponse
