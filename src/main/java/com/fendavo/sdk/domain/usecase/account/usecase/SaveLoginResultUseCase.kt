/*
 * A one-call wrapper, so that view models and other use cases can store a login without holding
 * the repository.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.rep.AccountRepository

/**
 * Stores the login; the game and the token interceptor read it from there.
 */
class SaveLoginResultUseCase(
    private val userRepository: AccountRepository = AccountRepository()
) {
    fun execute(loginResult: LoginResult) {
        userRepository.saveLoginResult(loginResult)
    }
}
