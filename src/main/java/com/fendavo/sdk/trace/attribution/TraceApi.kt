/*
 * Builds the Retrofit client that posts attribution bodies to one fixed path. The header
 * interceptor is added before the body logger, so the logger sees the headers already set, which
 * is why the key header is redacted there; postMobile only returns a Call that the caller must
 * execute.
 */
package com.fendavo.sdk.trace.attribution

import android.content.Context
import android.os.Build
import com.fendavo.sdk.trace.data.JSON
import com.fendavo.sdk.trace.data.api.request.AttributionsBody
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

internal interface TraceApi {
    /**
     * Call<Unit> discards the response body, so callers can only check the status code.
     */
    @POST(TraceConstants.MOBILE_PATH) fun postMobile(@Body body: AttributionsBody): Call<Unit>

    companion object {
        fun create(context: Context, baseUrl: String, clientId: String): TraceApi {
            val logging = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
                // 避免在日誌中輸出金鑰標頭
                redactHeader("horny-truedau")
            }

            val deviceInfoRepository = TraceDeviceInfoRepository(context)
            val userAgent = deviceInfoRepository.userAgent
            val deviceModel = Build.MODEL ?: "unknown"
            // User agent and install ID are read once here, so the headers keep these values for
            // the client's lifetime.
            val installId = deviceInfoRepository.installId

            val clientBuilder = OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS)
            clientBuilder.addInterceptor(HeadersInterceptor(userAgent = userAgent, clientId = clientId, deviceModel = deviceModel, installId = installId))
            clientBuilder.addInterceptor(logging)

            val retrofit = Retrofit.Builder()
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .client(clientBuilder.build())
                .addConverterFactory(
                    JSON.encodeJson.asConverterFactory(
                        "application/json".toMediaType()
                    )
                )
                .build()

            return retrofit.create(TraceApi::class.java)
        }
    }
}
