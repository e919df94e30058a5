/*
 * Returns the deposit repository's coupon flow unchanged, adding no loading state, mapping or
 * error handling; collectors see exactly what fetchCoupons emits.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.CouponsResponse
import com.fendavo.sdk.data.rep.DepositRepository

import kotlinx.coroutines.flow.Flow

class GetCouponsUseCase(
    private val repDeposit: DepositRepository = DepositRepository()
) : IGetCouponsUseCase {

    override fun execute(): Flow<Result<CouponsResponse>> {
        return repDeposit.fetchCoupons()
    }


}
