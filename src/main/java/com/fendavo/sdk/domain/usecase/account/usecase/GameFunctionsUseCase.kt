/*
 * Fetches game-function settings for the configured client and copies two of them into the global
 * Config flags. Anything other than a Success with non-null data leaves both flags unchanged.
 */
package com.fendavo.sdk.domain.usecase.account.usecase

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.GameFunctionResponse
import com.fendavo.sdk.data.rep.PlatformRepository

import kotlinx.coroutines.flow.last

internal class GameFunctionsUseCase(private val rep: PlatformRepository = PlatformRepository()) {

    suspend fun execute() {
        // last() collects the whole flow and keeps only its final emission; an empty flow makes it
        // throw NoSuchElementException.
        rep.fetchGameFunctions(Config.unityConfig.clientID).last().let { response ->
            when (response) {
                is Result.Success<GameFunctionResponse> -> {
                    val data = response.data
                    data?.let {
                        Config.IS_OPEN_GUEST = data.isGuestLoginEnabled
                        Config.IS_SHOW_REGISTER = data.isOpenRegister
                    }
                }

                else -> {
                }
            }
        }
    }
}
