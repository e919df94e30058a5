/*
 * Offers two remote platform lookups: the game functions for a client id, and the announcement
 * info for a news id and language. Each one calls PlatformRemoteDataSource inside
 * HornyApiFlow.apiFlow, so callers get a Flow of Result. The collaborators come from constructor
 * defaults and can be swapped out.
 */
package com.fendavo.sdk.data.rep

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.datasource.local.FakeDataSource
import com.fendavo.sdk.data.datasource.remote.PlatformRemoteDataSource
import com.fendavo.sdk.data.model.api.account.response.GameFunctionResponse
import com.fendavo.sdk.data.model.unity.AnnouncementInfoResponse
import com.fendavo.sdk.data.network.horny.HornyApiFlow
import kotlinx.coroutines.flow.Flow

class PlatformRepository(
    private val remoteSource: PlatformRemoteDataSource = PlatformRemoteDataSource(),
    private val fakeDataSource: FakeDataSource = FakeDataSource(),
    private val apiFlow: HornyApiFlow = HornyApiFlow()
) {
    
    fun fetchGameFunctions(clientId: String): Flow<Result<GameFunctionResponse>> = apiFlow.apiFlow {
        remoteSource.fetchGameFunctions(clientId)
    }
    
    /**
     * newsId defaults to Config.unityConfig.newsID, which is read at call time. Because it comes
     * before language, which has no default, a caller who omits newsId must pass language by name.
     */
    fun fetchAnnouncementInfo(
        newsId: String = Config.unityConfig.newsID,
        language: Int
    ): Flow<Result<AnnouncementInfoResponse>> = apiFlow.apiFlow {
        remoteSource.fetchAnnouncementInfo(newsId, language)
    }
}
