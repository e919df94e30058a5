/*
 * Fetches game function settings by client ID through the login API service, and announcement
 * details by news ID and numeric language through the news API service. Each method returns the
 * raw Retrofit response.
 */
package com.fendavo.sdk.data.datasource.remote

import com.fendavo.sdk.data.model.api.account.response.GameFunctionResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.model.unity.AnnouncementInfoResponse
import com.fendavo.sdk.data.network.API
import com.fendavo.sdk.data.network.login.LoginApiService
import com.fendavo.sdk.data.network.publish.NewsApiService
import retrofit2.Response

/**
 * Each of the two providers is invoked on every call, so the two services are resolved
 * independently and either can be replaced without the other.
 */
class PlatformRemoteDataSource(
    private val getApiService: () -> LoginApiService = { API.loginApiService },
    private val newsApiService: () -> NewsApiService = { API.newsApiService }
) {

    /** 获取游戏功能配置 */
    suspend fun fetchGameFunctions(
        clientId: String
    ): Response<ApiResponse<GameFunctionResponse>> =
        getApiService().gameFunctions(
            clientId = clientId
        )


    /** 获取公告详情 */
    suspend fun fetchAnnouncementInfo(
        newsId: String,
        language: Int
    ): Response<ApiResponse<AnnouncementInfoResponse>> = newsApiService().getAnnouncementInfo(newsId, language)



}
