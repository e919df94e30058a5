/*
 * Both public calls go through withUserId. It fetches the user info first, then hands the id to
 * the given request and forwards every value that request emits.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

/**
 * Verifies the e-mail of the logged-in account: sendCode mails a code to it, execute confirms the
 * code. The server names the account by its user id, which is read from the user info first.
 */
class VerifyEmailUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun sendCode(email: String, tokenType: TokenType, token: String): Flow<Result<Any?>> = withUserId {
        // The mail's language comes from the device locale, through ApiLanguage.fromLocale().
        accountRepository.fetchSendVerifyEmail(email, ApiLanguage.fromLocale().code, it, tokenType, token)
    }

    fun execute(email: String, verifyCode: String, tokenType: TokenType, token: String): Flow<Result<Any?>> = withUserId {
        accountRepository.fetchVerifyEmail(email, verifyCode, it, tokenType, token)
    }

    /**
     * Loading, then the request made with the user id, or the error of reading it.
     */
    private fun withUserId(request: suspend (String) -> Flow<Result<Any?>>): Flow<Result<Any?>> = flow {
        emit(Result.Loading)
        // last() waits for the user info to finish. It throws NoSuchElementException if that flow
        // ends with nothing but Loading.
        val info = accountRepository.fetchUserInfo().dropWhile { it is Result.Loading }.last()
        // If the user info fails, the flow ends with that Error and the verify request is never
        // made.
        if (info is Result.Error) return@flow emit(info)
        // The cast holds because Loading was dropped and Error returned above. A Success without a
        // user id sends "" as the id.
        emitAll(request((info as Result.Success).data?.userId.orEmpty()))
    }
}
