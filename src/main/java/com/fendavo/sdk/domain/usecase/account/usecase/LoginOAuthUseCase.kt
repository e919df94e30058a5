/*
 * Logs in through an OAuth provider and saves the outcome. The flow emits Loading, then waits for
 * the repository's login flow to finish and keeps its final non-Loading value. If emitWhenNoData
 * yields null, the flow ends early; otherwise the response is saved and emitted as Success.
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

class LoginOAuthUseCase(
    private val accountRepository: AccountRepository = AccountRepository(),
    private val saveLoginResultUseCase: SaveLoginResultUseCase = SaveLoginResultUseCase()
) {
    fun execute(email: String, password: String, authKind: AuthKind): Flow<Result<LoginResponse>> =
        flow {

            emit(Result.Loading)

            // last() throws NoSuchElementException if the repository flow completes having emitted
            // nothing but Loading.
            val loginResponse = emitWhenNoData(
                accountRepository
                    .fetchOAuthLoginAccount(
                        authKind.id,
                        email,
                        password,
                    )
                    .dropWhile { state: Result<LoginResponse> -> state is Result.Loading }
                    .last()
            ) ?: return@flow

            // The save call runs before Success is emitted.
            saveLoginResultUseCase.execute(loginResponse.toLoginResult())

            emit(Result.Success(loginResponse))
        }
}
