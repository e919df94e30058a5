package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.rep.AccountRepository

class GetLoginResultUseCase(
    private val userRepository: AccountRepository = AccountRepository()
) : IGetLoginResultUseCase {
    /**
     * Synchronous and returns the repository value directly, without wrapping it in Result or
     * Flow; null when no login is stored.
     */
    override fun execute(): LoginResult? {
        return userRepository.loginResult
    }
}
