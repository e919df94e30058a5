/*
 * Runs the login as a cold flow: it emits Loading, then collects the repository's login flow,
 * drops leading Loading values and keeps only the final value. If emitWhenNoData returns data, the
 * login result is saved before Success is emitted, so a collector sees Success only after the
 * save. last() throws NoSuchElementException if the repository flow completes empty, or holds
 * nothing after the leading Loading values.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.LoginResponse
import com.fendavo.sdk.data.model.api.account.response.toLoginResult
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.untils.emitWhenNoData
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

/**
 * 统一登录用例
 * 
 * 该类封装了 App 登录 Horny 的核心业务逻辑
 */
class HornyLoginUseCase(
    private val accountRepository: AccountRepository = AccountRepository(),
    private val saveLoginResultUseCase: SaveLoginResultUseCase = SaveLoginResultUseCase()
) {
    
    /**
     * 执行登录
     * 
     * @param token 令牌
     * @param email 邮箱
     * @param password 密码
     * @param tokenType 登录方式
     * @return Flow<Result<LoginResponse>> 登录结果流
     */
    fun execute(
        token: String,
        email: String,
        password: String,
        tokenType: TokenType
    ): Flow<Result<LoginResponse>> = flow {
        // 发送加载状态
        emit(Result.Loading)

        // 调用 API 登录
        val result = accountRepository.fetchLoginAccount(
            token,
            AuthKind.HORNY.id,
            tokenType,
            email,
            password
        )
            .dropWhile { it == Result.Loading }
            .last()

        // A null here ends the flow, so the save and the Success emission below are both skipped.
        val successData = emitWhenNoData(result) ?:return@flow

        // 保存登录结果
        saveLoginResultUseCase.execute(successData.toLoginResult())

        // 发送成功状态
        emit(Result.Success(successData))
    }
}
