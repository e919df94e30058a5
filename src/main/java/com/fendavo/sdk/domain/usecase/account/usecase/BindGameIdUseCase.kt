/*
 * Passes every result of the bind request through unchanged. On a Success that carries a game id,
 * it updates the stored login on the way.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.BindResponse
import com.fendavo.sdk.data.rep.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Binds a game account to the logged-in account: the guest's whose token is given, or a new one
 * for "". The stored login takes the bound game account before the Success is emitted.
 */
class BindGameIdUseCase(
    private val accountRepository: AccountRepository = AccountRepository()
) {
    fun execute(token: String): Flow<Result<BindResponse>> = flow {
        // Every value of the repository flow, Loading included, is emitted again in the same
        // order.
        accountRepository.fetchBindAccount(token).collect { result ->
            val gameId = (result as? Result.Success)?.data?.gameId
            if (gameId != null) {
                // Nothing is stored when there is no stored login, but the Success is still
                // emitted. Only gameAccount changes; the tokens stay.
                accountRepository.loginResult?.let { accountRepository.saveLoginResult(it.copy(gameAccount = gameId)) }
            }
            emit(result)
        }
    }
}
