/*
 * A helper for flow { } use cases: they pass the final Result of an inner request and either go on
 * with its data or return@flow. By then the reason has already reached the collector.
 */
package com.fendavo.sdk.domain.untils

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.exception.HornyException
import kotlinx.coroutines.flow.FlowCollector

/**
 * The data of a final result, or null after emitting why there is none: an Error as it is, a
 * Success without data as Error 10000 (no data). Loading gives null and emits nothing.
 */
suspend fun <T> FlowCollector<Result<T>>.emitWhenNoData(result: Result<T?>): T? = when (result) {
    is Result.Success -> result.data ?: run {
        // This turns Success(null) into an error, so callers need no null check of their own.
        emit(Result.Error(HornyException(HornyException.NO_DATA)))
        null
    }
    is Result.Error -> {
        emit(result)
        null
    }
    Result.Loading -> null
}
