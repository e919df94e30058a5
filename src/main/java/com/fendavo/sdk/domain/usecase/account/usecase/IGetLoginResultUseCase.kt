package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.model.unity.LoginResult

/**
 * 获取登录结果UseCase接口
 * 用于获取LoginResult
 */
interface IGetLoginResultUseCase {
    /**
     * 执行获取登录结果
     * @return 登录结果，未登录时为 null
     */
    fun execute(): LoginResult?
}
