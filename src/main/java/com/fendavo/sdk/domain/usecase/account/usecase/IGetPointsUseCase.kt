package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import kotlinx.coroutines.flow.Flow

/**
 * 获取HornyPoints UseCase接口
 */
interface IGetPointsUseCase {
    /**
     * 执行获取HornyPoints
     * @return HornyPoints额度响应
     */
    suspend fun execute() : Flow<Result<GetPointsResponse>>
}
