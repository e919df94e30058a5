/*
 * Watches responses for HTTP errors and reports them through the logger, prefixed with the app's
 * package name.
 */
package com.fendavo.sdk.data.network.interceptor

import android.content.Context
import com.orhanobut.logger.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs every answer that is not a 2xx, with the request that got it.
 */
class ResponseInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            Logger.e("${context.packageName}: HTTP ${response.code} ${chain.request().method} ${chain.request().url}")
        }
        // The response is returned as it is; logging reads only its code, never its body.
        return response
    }
}
