package com.fendavo.sdk.data

import com.fendavo.sdk.exception.HornyException

/**
 * The outcome of a request: its data, the error it ended in, or still loading.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: HornyException) : Result<Nothing>()

    data object Loading : Result<Nothing>()
}
