/*
 * Forwards an email to AccountRepository.saveUserEmail for ISaveUserEmailUseCase, without
 * validating or changing it.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.rep.AccountRepository

class SaveUserEmailUseCase(
    private val userRepository: AccountRepository = AccountRepository()
) : ISaveUserEmailUseCase{
    override fun execute(email: String) {
        userRepository.saveUserEmail(email)
    }
}
