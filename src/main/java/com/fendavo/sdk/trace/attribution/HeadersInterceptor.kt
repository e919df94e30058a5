/*
 * Adds the client, device and install headers to every request going through the OkHttp chain,
 * using values fixed when TraceApi.create builds the client.
 */
package com.fendavo.sdk.trace.attribution

import okhttp3.Interceptor
import okhttp3.Response

/** 將自訂標頭加到每個要求。 */
internal class HeadersInterceptor(
    private val userAgent: String?,
    private val clientId: String,
    private val deviceModel: String,
    private val installId: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request().newBuilder()
        // A null or blank user agent skips this header, so the request keeps its own User-Agent
        // handling.
        if (!userAgent.isNullOrBlank()) req.header(TraceConstants.HEADER_USER_AGENT, userAgent)

        req.header(TraceConstants.HEADER_REQUEST_SOURCE, "ANDROID")
        // header() replaces any earlier value, and a blank or whitespace-only ID falls back to
        // DEFAULT_CLIENT_ID.
        req.header(TraceConstants.HEADER_CLIENT_ID,
            if (clientId.isBlank()) TraceConstants.DEFAULT_CLIENT_ID else clientId)
        req.header("X-Device", deviceModel)
        req.header("X-Device-Id", installId)
        req.header("horny-truedau", "ZFF3NHc5V2dYY1E=")
        req.header("Content-Type", "application/json")

        return chain.proceed(req.build())
    }
}
