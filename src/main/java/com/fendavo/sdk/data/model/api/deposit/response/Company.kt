package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * A payment company and its channels.
 */
@Serializable
data class Company(
    val channels: List<Channel>,
)
