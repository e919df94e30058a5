/*
 * Asks the repository whether the account is verified and waits for its final non-Loading result.
 * execute reduces that result to a Boolean, while executeFlow returns the raw Result so callers
 * can tell a failure apart from an unverified account.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.IsVerifyAccountResponse
import com.fendavo.sdk.data.rep.AccountRepository
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.last

class VerifyAccountUseCase(
    private val rep: AccountRepository = AccountRepository()
) {
    suspend fun execute(): Boolean {
        val result = rep.fetchIsVerifyAccount()
            .dropWhile { state: Result<IsVerifyAccountResponse> -> state is Result.Loading }
            .last()
        // Any non-Success outcome, including an error, counts as unverified.
        if (result !is Result.Success) return false
        // Null data also yields false.
        return result.data?.let {
                accountReturn ->
            accountReturn.is_verify
        }?: false
    }

    suspend fun executeFlow(): Result<IsVerifyAccountResponse> {
        return rep.fetchIsVerifyAccount()
            .dropWhile { state: Result<IsVerifyAccountResponse> -> state is Result.Loading }
            .last()
    }
}
