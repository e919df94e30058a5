/*
 * Passes a coupon id straight to DepositRepository and returns its flow unchanged.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetailResponse
import com.fendavo.sdk.data.rep.DepositRepository
import kotlinx.coroutines.flow.Flow

/**
 * One coupon by its id, as the repository's flow.
 */
class GetCouponDetailUseCase(
    private val rep: DepositRepository = DepositRepository(),
) {
    /**
     * Declared suspend, so it must be called from a coroutine even though it only returns a flow.
     */
    suspend fun execute(id: Int): Flow<Result<CouponDetailResponse>> = rep.fetchCouponDetail(id)
}
