package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.HCoinResponse
import kotlinx.coroutines.flow.Flow

/**
 * 获取Hcoin UseCase接口
 */
interface IGetHCoinUseCase {
    /**
     * 执行获取Hcoin
     * @return Hcoin额度响应
     */
    fun execute(): Flow<Result<HCoinResponse>>
}
