package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * The body of a non-2xx answer.
 */
@Serializable
data class ErrorResponse(
    val result: ResultResponse,
)
