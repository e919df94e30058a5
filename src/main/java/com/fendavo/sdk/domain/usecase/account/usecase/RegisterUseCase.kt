/*
 * Gives a class entry point to executeRegister. The class holds only the repository and the save
 * use case, as public properties.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.RegisterResponse
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow

/**
 * Registers an account and stores its login (see executeRegister); birthday is in milliseconds.
 */
class RegisterUseCase(
    val accountRepository: AccountRepository = AccountRepository(),
    val saveLoginResultUseCase: SaveLoginResultUseCase = SaveLoginResultUseCase()
) {
    /**
     * The arguments go on unchanged and in the same order. The binding register page passes the
     * stored guest token as bindAccountToken, or "" when no login is stored.
     */
    fun execute(
        birthday: Long?,
        token: String,
        tokenType: TokenType,
        email: String,
        password: String,
        authKind: AuthKind,
        bindAccountToken: String,
    ): Flow<Result<RegisterResponse>> =
        executeRegister(birthday, token, tokenType, email, password, authKind, bindAccountToken)
}
