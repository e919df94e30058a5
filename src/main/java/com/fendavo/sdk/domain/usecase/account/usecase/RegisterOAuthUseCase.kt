/*
 * Built like the guest login: Loading, then one final repository result, then the login stored
 * through SaveLoginResultUseCase, then the Success. Failures are emitted by emitWhenNoData.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.LoginResponse
import com.fendavo.sdk.data.model.api.account.response.toLoginResult
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.untils.emitWhenNoData
import com.fendavo.sdk.presentation.login.AuthKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

/**
 * Registers the e-mail account of an OAuth sign-in the backend does not know yet; code is the one
 * the sign-in page redirected with. The new login is stored before the Success, and birthday is in
 * milliseconds, as in RegisterUseCase.
 */
class RegisterOAuthUseCase(
    private val accountRepository: AccountRepository = AccountRepository(),
    private val saveLoginResultUseCase: SaveLoginResultUseCase = SaveLoginResultUseCase()
) {
    fun execute(birthday: Long?, email: String, password: String, authKind: AuthKind, code: String): Flow<Result<LoginResponse>> = flow {
        emit(Result.Loading)
        // birthday?.div(1000) turns milliseconds into whole seconds and drops the remainder, so
        // 1234567 becomes 1234. A null birthday stays null. An Error or an empty Success ends the
        // flow with nothing stored.
        val login = emitWhenNoData(
            accountRepository.fetchRegisterOAuthAccount(email, password, birthday?.div(1000), authKind, code)
                .dropWhile { it is Result.Loading }
                .last()
        ) ?: return@flow
        // The login is stored before the Success is emitted, so a collector that reacts to it
        // finds the new login.
        saveLoginResultUseCase.execute(login.toLoginResult())
        emit(Result.Success(login))
    }
}
