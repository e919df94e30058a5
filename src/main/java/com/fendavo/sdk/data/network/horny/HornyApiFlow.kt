/*
 * Wraps a suspend Retrofit call in a Flow that emits Loading, then exactly one Success or Error.
 * handleResponse turns the raw Response into a Result, reading either the ApiResponse envelope or
 * the error body. When that Result asks for a token refresh, refreshToken from TokenApiFlow runs
 * once and the request is repeated once. Any exception thrown along the way becomes a generic
 * API_ERROR.
 */
package com.fendavo.sdk.data.network.horny

import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.ErrorResponse
import com.fendavo.sdk.data.model.api.account.response.ResultResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.network.until.TokenApiFlow
import com.fendavo.sdk.exception.HornyException
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import okhttp3.ResponseBody
import retrofit2.Response
import java.net.HttpURLConnection

class HornyApiFlow : TokenApiFlow {

    /**
     * 通用 API 流处理,支持自动 token 刷新
     * @param apiRequest suspend 闭包 API 请求
     * @param isNeedRefreshToken 是否需要 token 刷新
     * @return Flow<Result<Z>> 发射 Loading/Success/Error
     */
    fun <T : ApiResponse<Z>, R : Response<T>, Z> apiFlow(
        isNeedRefreshToken: Boolean = true,
        apiRequest: suspend () -> R
    ): Flow<Result<Z>> = flow {
        emit(Result.Loading)
        // apiRequest may be invoked a second time, so the closure must build a fresh call each
        // time it runs.
        var result: Result<Z> = handleResponse(apiRequest())

        // The refresh happens at most once, and the retried result is emitted even if it again
        // needs a refresh.
        if (result.needsTokenRefresh() && isNeedRefreshToken) {
            val refreshResult = refreshToken()
            if (refreshResult is Result.Error) {
                // A failed refresh is emitted instead of the original error, and the request is
                // not retried.
                emit(refreshResult)
                return@flow
            }
            result = handleResponse(apiRequest())
        }
        emit(result)
    }.catch { e ->
        Logger.e("apiFlow error: $e")
        // Only upstream exceptions are caught, such as network I/O failures or a HornyException
        // from refreshToken, and they lose their specific code. Exceptions thrown by the collector
        // are not caught here.
        emit(Result.Error(HornyException(HornyException.API_ERROR)))
    }

    /**
     *  HTTP 响应处理
     */
    private fun <T : ApiResponse<Z>, R : Response<T>, Z> handleResponse(response: R): Result<Z> =
        if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            // Only result code 1 counts as success. For example, HTTP 200 with code 5 becomes an
            // Error carrying 5 and the server's msg.
            when (body.result.code) {
                1 -> Result.Success(body.data as Z) // Success - unwrap the .data field
                else -> Result.Error(HornyException(body.result.code, body.result.msg)) // API-level error
            }
        } else {
            when (response.code()) {
                // A 502 maps straight to ERROR_SYSTEM without reading the error body.
                HttpURLConnection.HTTP_BAD_GATEWAY -> Result.Error(
                    HornyException(
                        HornyException.ERROR_SYSTEM
                    )
                )

                else -> handleErrorBody(response.errorBody())
            }
        }

    /**
     * Handles error response body parsing and creates appropriate error result
     */
    private fun handleErrorBody(errorBody: ResponseBody?): Result.Error {
        val resultResponse = extractErrorCode(errorBody)
        return Result.Error(HornyException(code = resultResponse.code, msg = resultResponse.msg))
    }

    /**
     * Extracts error information from response body using kotlinx.serialization
     */
    private fun extractErrorCode(errorBody: ResponseBody?): ResultResponse {
        // string() consumes the error body. A null body, or JSON that fails to decode, falls back
        // to code UNKNOWN, and an IOException from reading goes on to the flow's catch.
        return errorBody?.string()?.let { errorJson ->
            try {
                val errorResponse = JSON.ignoreJson.decodeFromString<ErrorResponse>(errorJson)
                errorResponse.result
            } catch (e: SerializationException) {
                ResultResponse(code = HornyException.UNKNOWN)
            }
        } ?: ResultResponse(code = HornyException.UNKNOWN)
    }
}
