/*
 * Turns support-report form fields into a ServiceReportRequest and posts it through
 * HomeRemoteDataSource with the caller's token. The call runs inside HornyApiFlow.apiFlow, so
 * callers collect a Flow of Result<String>. Both collaborators have default instances, and tests
 * can replace them.
 */
package com.fendavo.sdk.data.rep

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.datasource.remote.HomeRemoteDataSource
import com.fendavo.sdk.data.model.api.home.reuqest.ServiceReportRequest
import com.fendavo.sdk.data.network.horny.HornyApiFlow
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow

class HomeRepository(
    private val remoteSource: HomeRemoteDataSource = HomeRemoteDataSource(),
    private val apiFlow: HornyApiFlow = HornyApiFlow()
) {
    
    fun fetchCreateServiceReport(
        attachments: List<String>,
        description: String,
        email: String,
        extensions: List<String>,
        gameName: String,
        gameServer: String,
        gameUid: String,
        type: Int,
        token: String,
        tokenType: TokenType
    ): Flow<Result<String>> = apiFlow.apiFlow {
        // The arguments follow create's parameter order. Most of them are Strings, so swapping two
        // of them would still compile.
        val request = ServiceReportRequest.create(
            attachments, description, email, extensions, gameName, gameServer, gameUid, type
        )
        // The data source takes tokenType before token, which is the reverse of this method's
        // parameter order.
        remoteSource.postServiceReport(request, tokenType, token)
    }
}
