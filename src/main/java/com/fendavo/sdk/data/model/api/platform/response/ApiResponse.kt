package com.fendavo.sdk.data.model.api.platform.response

import com.fendavo.sdk.data.model.api.account.response.ResultResponse
import kotlinx.serialization.Serializable

/**
 * Every answer of the backend: its outcome and, on success, its data (absent on some answers).
 */
@Serializable
data class ApiResponse<T>(
    val result: ResultResponse,
    val data: T? = null,
)
