/*
 * Registers an account as an extension on RegisterUseCase, reusing its repository and save use
 * case. It emits Loading and waits for the repository's last non-Loading result. It stops early
 * when emitWhenNoData yields null, and otherwise saves the login result before emitting Success.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.RegisterResponse
import com.fendavo.sdk.data.model.api.account.response.toLoginResult
import com.fendavo.sdk.domain.untils.emitWhenNoData
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

internal fun RegisterUseCase.executeRegister(
    birthday: Long?,
    token: String,
    tokenType: TokenType,
    email: String,
    password: String,
    authKind: AuthKind,
    bindAccountToken: String,
): Flow<Result<RegisterResponse>> = flow {
    emit(Result.Loading)

    // The birthday is divided by 1000 with integer truncation, so 1500 becomes 1, and a null
    // birthday stays null.
    val registerResult = emitWhenNoData(
        accountRepository
            .fetchRegisterAccount(
                token,
                tokenType,
                email,
                password,
                // birthday is passed in seconds
                birthday?.div(1000),
                authKind,
                bindAccountToken,
            )
            .dropWhile { state: Result<RegisterResponse> -> state is Result.Loading }
            .last()
    ) ?: return@flow

    // Saving happens before Success reaches collectors.
    saveLoginResultUseCase.execute(registerResult.toLoginResult())

    emit(Result.Success(registerResult))
}
