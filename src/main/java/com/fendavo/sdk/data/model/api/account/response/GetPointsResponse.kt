package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * The game account's points.
 */
@Serializable
data class GetPointsResponse(
    val points: Long = 0,
)
