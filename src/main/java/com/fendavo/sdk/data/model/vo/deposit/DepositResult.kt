/*
 * Reports whether a payment page succeeded and which deposit type it was for.
 */
package com.fendavo.sdk.data.model.vo.deposit

import kotlinx.serialization.Serializable

/**
 * The outcome of a payment page and what it paid for, carried to the trade result route.
 */
@Serializable
data class DepositResult(
    val success: Boolean,
    val type: DepositType,
) {
    /**
     * The same value as success, in the form of a method call.
     */
    fun isSuccess(): Boolean = success
}
