package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * A reward of a package entry.
 */
@Serializable
data class RewardItem(
    val type: Int,
    val id: Int,
    val count: Int,
)
