/*
 * Chains the login flow into a bind step with flatMapConcat, so each login result maps to an inner
 * flow and the inner flows are collected one after another. A Binding request with no stored
 * loginResult is rejected first, before the result type is checked. After a successful login, a
 * non-blank game_id gives Success only for Login and ACCOUNT_ALREADY_BINDING_GAME otherwise. A
 * blank game_id hands off to the bind use case.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.BindResponse
import com.fendavo.sdk.data.model.api.account.response.LoginResponse
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.login.LoginStatus
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf

class LoginAndBindUseCase(
    private val loginUseCase: HornyLoginUseCase = HornyLoginUseCase(),
    private val bindUseCase: BindGameIdUseCase = BindGameIdUseCase()
) {
    /**
     * Both lazy instances are created only on first use, which happens only on the
     * existing-game-id branches.
     */
    private val logoutUseCase by lazy { LogoutUseCase() }
    private val saveLoginResultUseCase by lazy { SaveLoginResultUseCase() }

    /**
     * Returns a cold flow, so no login call runs until it is collected.
     */
    suspend fun execute(
        token: String,
        email: String,
        password: String,
        loginType: LoginStatus,
        tokenType: TokenType
    ): Flow<Result<BindResponse>> {
        return loginUseCase.execute(
            token = token,
            email = email,
            password = password,
            tokenType = tokenType
        ).flatMapConcat { result ->
            when {
                // Because this check runs first, both Loading and Success become
                // ACCOUNT_DOES_NOT_EXIST for such a Binding; only a login Error keeps its own
                // exception.
                isInvalidBinding(loginType, result) -> flowOf(Result.Error(HornyException(HornyException.ACCOUNT_DOES_NOT_EXIST)))
                result is Result.Error ->  flowOf(Result.Error(result.exception))
                result is Result.Loading -> flowOf(Result.Loading)
                result is Result.Success -> handleSuccessfulLogin(result, loginType)
                else -> {
                    flowOf(Result.Error(HornyException(HornyException.LOGIN_FLOW_ERROR)))
                }
            }
        }
    }

    private fun isInvalidBinding(
        loginType: LoginStatus,
        result: Result<*>
    ) = loginType is LoginStatus.Binding &&
            loginType.loginResult == null &&
            result !is Result.Error

    private fun handleSuccessfulLogin(
        result: Result.Success<LoginResponse>,
        loginType: LoginStatus
    ): Flow<Result<BindResponse>> {
        // An id that is empty or only whitespace is treated as having no bound game.
        return if (result.data.user_info.game_id.isNotBlank()) {
            handleExistingGameId(result, loginType)
        } else {
            handleNoGameId(loginType)
        }
    }

    private fun handleExistingGameId(
        result: Result.Success<LoginResponse>,
        loginType: LoginStatus
    ): Flow<Result<BindResponse>> {
        return when (loginType) {
            LoginStatus.Takeover -> {
                handleTakeoverWithExistingGameId()
            }

            is LoginStatus.Binding -> {
                handleBindingWithExistingGameId(loginType)
            }

            LoginStatus.Login -> {
                flowOf(
                    Result.Success(BindResponse(result.data.user_info.game_id))
                )
            }
        }
    }

    private fun handleTakeoverWithExistingGameId(): Flow<Result<BindResponse>> {
        // Logout runs when the Success is collected, before the error value is emitted.
        logoutUseCase.execute()

        return flowOf(Result.Error(HornyException(HornyException.ACCOUNT_ALREADY_BINDING_GAME)))
    }

    private fun handleBindingWithExistingGameId(
        loginType: LoginStatus.Binding
    ): Flow<Result<BindResponse>> {
        // isInvalidBinding already rejected a null loginResult, so the assertion holds. This save
        // overwrites the result HornyLoginUseCase saved just before emitting Success.
        saveLoginResultUseCase.execute(loginType.loginResult!!)

        return flowOf(Result.Error(HornyException(HornyException.ACCOUNT_ALREADY_BINDING_GAME)))
    }

    private fun handleNoGameId(
        loginType: LoginStatus
    ): Flow<Result<BindResponse>> {
        return when (loginType) {
            is LoginStatus.Binding -> {
                bindUseCase.execute(loginType.loginResult!!.token)
            }

            LoginStatus.Login, LoginStatus.Takeover -> {
                bindUseCase.execute("")
            }
        }
    }
}
