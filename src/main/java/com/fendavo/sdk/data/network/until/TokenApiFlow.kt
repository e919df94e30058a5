/*
 * Default methods that a request wrapper can mix in. needsTokenRefresh spots an expired-token
 * error, and refreshToken gets a fresh token pair from the repository and writes it into the
 * stored login. refreshToken suspends until the refresh request has a final result.
 */
package com.fendavo.sdk.data.network.until

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.rep.AccountRepository
import com.fendavo.sdk.exception.HornyException
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.last

/**
 * Renews an expired login token (codes 311-313) and keeps the new one.
 */
interface TokenApiFlow {

    /**
     * Sends the stored refresh token to POST /v1/users/refresh/token and saves the new token pair
     * in the stored login. The repository is made here, not kept: AccountRepository builds a
     * HornyApiFlow, so a field would build them without end.
     */
    suspend fun refreshToken(): Result<*> {
        val repository = AccountRepository()
        // Without a stored login there is no refresh token to send, so NOT_LOGIN is returned and
        // no request is made.
        val loginResult = repository.loginResult ?: return Result.Error(HornyException(HornyException.NOT_LOGIN))
        // Only the final result counts: Loading values are skipped, and last() waits for the flow
        // to complete. last() throws NoSuchElementException if the flow ends with nothing but
        // Loading.
        val result = repository.fetchRefreshToken("Bearer ${loginResult.refreshToken}")
            .dropWhile { it is Result.Loading }
            .last()
        if (result is Result.Success) {
            val data = result.data ?: return Result.Error(HornyException(HornyException.REFRESH_TOKEN_FAIL))
            // copy keeps every other login field and replaces only the token pair.
            repository.saveLoginResult(loginResult.copy(token = data.token, refreshToken = data.refresh_token))
        }
        // The refresh result is returned as it is. An Error leaves the stored login unchanged.
        return result
    }

    /**
     * Loading and Success never ask for a refresh. Which errors do is decided by isTokenExpired.
     */
    fun Result<*>.needsTokenRefresh(): Boolean = this is Result.Error && exception.isTokenExpired()
}
