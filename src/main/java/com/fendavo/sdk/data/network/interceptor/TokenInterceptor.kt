/*
 * Adds fixed client headers, the device name and install id, and a Bearer token to every outgoing
 * OkHttp request before passing it on down the chain. The token is read from the stored login
 * result on each request, so a new login takes effect on the next call without rebuilding the
 * client.
 */
package com.fendavo.sdk.data.network.interceptor

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.network.MediaTypeConstants
import com.fendavo.sdk.data.rep.DeviceInfoRepository
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response

/**
 * 自動(dòng)為每一筆請求（攔截器），
 * 把 Token、設(shè)備資訊，全部塞進(jìn) Header，
 * Request 發(fā)出去之前“自動(dòng)改請求”，
 */
internal class TokenInterceptor(
    val contentType: MediaType = MediaTypeConstants.FORM_URLENCODED
) : Interceptor {

    /**
     * Created together with the interceptor and shared by every request it handles.
     */
    val deviceInfoRepository = DeviceInfoRepository(SDKManager.getSafeContext())

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
            .addHeader("Content-Type", contentType.toString())
            .addHeader("Request-Source", "Android")
            .addHeader("horny-truedau", "ZFF3NHc5V2dYY1E=")
            .addHeader("X-Device", deviceInfoRepository.deviceDisplayName)
            .addHeader("X-Device-Id", deviceInfoRepository.installId)

        // 注入 token 到 Authorization header（請求未自帶時）
        val loginResult: LoginResult? = GetLoginResultUseCase().execute()
        val token = loginResult?.token.orEmpty()

        // An Authorization header already on the request, such as the one refreshToken passes, is
        // kept. With no stored login, or an empty token, nothing is added.
        if (token.isNotEmpty() && originalRequest.header("Authorization") == null) {
            requestBuilder.addHeader("Authorization", "Bearer $token")
        }

        return chain.proceed(requestBuilder.build())
    }
}
