package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.Serializable

/**
 * The outcome the server reports with every answer: code 1 is success, any other code an error.
 */
@Serializable
data class ResultResponse(
    val code: Int,
    val msg: String? = null,
)
