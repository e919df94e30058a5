/*
 * Runs a guest sign-up as one flow: Loading, then the repository's final result, then the login is
 * stored through SaveLoginResultUseCase, then the response is emitted.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.GuestResponse
import com.fendavo.sdk.data.model.api.account.response.toLoginResult
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.domain.untils.emitWhenNoData
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

/**
 * Logs in as a new guest of the running game and stores the guest login before the Success.
 */
class GuestLoginUseCase(
    private val accountRepository: AccountRepository = AccountRepository(),
    private val saveLoginResultUseCase: SaveLoginResultUseCase = SaveLoginResultUseCase()
) {
    fun execute(token: String, tokenType: TokenType): Flow<Result<GuestResponse>> = flow {
        emit(Result.Loading)
        // The repository's own Loading is not emitted again. Only its last value is used. An Error
        // or an empty Success is emitted by emitWhenNoData, and the flow ends without storing
        // anything. The client id is read from Config.unityConfig each time this runs.
        val guest = emitWhenNoData(
            accountRepository.fetchGuestAccount(Config.unityConfig.clientID, token, tokenType)
                .dropWhile { it is Result.Loading }
                .last()
        ) ?: return@flow
        // The login is stored before the Success, so a collector that reacts to the Success
        // already finds the guest login.
        saveLoginResultUseCase.execute(guest.toLoginResult())
        emit(Result.Success(guest))
    }
}
