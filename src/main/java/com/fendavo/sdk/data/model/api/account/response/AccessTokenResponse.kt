package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * A Qoo access token answer; the SDK reads no field of it.
 */
@Serializable
class AccessTokenResponse
