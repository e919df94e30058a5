/*
 * Declares the call that fetches the caller's area and proxy hosts; the full HTTP response is
 * kept, so callers can read its status.
 */
package com.fendavo.sdk.data.network.proxy

import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.model.api.proxy.response.ProxyResponse
import retrofit2.Response
import retrofit2.http.GET

interface ProxyApiService {

    //取得所在地區與代理網域
    @GET("/v1/proxy")
    suspend fun getProxy(): Response<ApiResponse<ProxyResponse>>
}
