/*
 * Reads the e-mail from the account repository; no request is made.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.rep.AccountRepository

/**
 * The saved user e-mail, or "" when none is saved.
 */
class GetUserEmailUseCase(
    private val userRepository: AccountRepository = AccountRepository()
) {
    fun execute(): String = userRepository.userEmail ?: ""
}
