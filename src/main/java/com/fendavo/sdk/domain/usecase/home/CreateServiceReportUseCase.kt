/*
 * Creates a service report by handing the token, contact, game and attachment details to
 * HomeRepository.fetchCreateServiceReport, then re-emitting that flow's Loading, Error and Success
 * results while dropping any other result kind.
 */
package com.fendavo.sdk.domain.usecase.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.rep.HomeRepository
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class CreateServiceReportUseCase(
    private val homeRepository: HomeRepository = HomeRepository()
) {

    fun execute(
        tokenType: TokenType,
        token: String,
        email: String,
        gameName: String,
        gameServer: String,
        gameUid: String,
        description: String,
        type: Int,
        attachments: List<String>,
        extensions: List<String>
    ): Flow<Result<String>> = flow {
        // Arguments are positional, so this order must match the repository's parameter order;
        // most are String or List<String>, so a swap would still compile.
        homeRepository.fetchCreateServiceReport(
            attachments,
            description,
            email,
            extensions,
            gameName,
            gameServer,
            gameUid,
            type,
            token,
            tokenType
        ).collect { result ->
            when (result) {
                is Result.Error -> emit(result)
                Result.Loading -> emit(result)
                is Result.Success -> emit(result)
                else -> Unit
            }
        }
    }
}
