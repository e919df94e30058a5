/*
 * Contract for a use case that exposes coupon data as a flow of Result values.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.CouponsResponse
import kotlinx.coroutines.flow.Flow

interface IGetCouponsUseCase {

    fun execute(): Flow<Result<CouponsResponse>>
}
