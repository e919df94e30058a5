package com.fendavo.sdk.domain.usecase.account.usecase

/**
 * 保存用户邮箱UseCase接口
 * 用于保存用户邮箱
 */
interface ISaveUserEmailUseCase {
    /**
     * 执行保存用户邮箱
     * @param email 用户邮箱
     */
    fun execute(email: String)
}
