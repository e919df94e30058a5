/*
 * Logging out happens only on the device: the stored login is cleared and no request is sent.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.rep.AccountRepository

/**
 * Forgets the stored login.
 */
class LogoutUseCase(
    private val userRepository: AccountRepository = AccountRepository()
) {
    fun execute() {
        userRepository.clearLoginResult()
    }
}
