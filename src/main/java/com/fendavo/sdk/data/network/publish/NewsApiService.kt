/*
 * Declares the Retrofit call that fetches published announcements for one game and language. Its
 * path starts with "/", so it resolves from the host root.
 */
package com.fendavo.sdk.data.network.publish

import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.model.unity.AnnouncementInfoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsApiService {

    companion object {
        const val version = "v1"
    }

    //取得公告(廣播)
    @GET("/$version/gamedata/news/publish-time")
    suspend fun getAnnouncementInfo(
        @Query("game_id") newsId: String,
        @Query("language") language: Int,
    ): Response<ApiResponse<AnnouncementInfoResponse>>

}
