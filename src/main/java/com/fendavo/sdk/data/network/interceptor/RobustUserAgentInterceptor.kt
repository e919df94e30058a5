/*
 * Sets the same User-Agent header on every request, from a value read once when the interceptor is
 * built.
 */
package com.fendavo.sdk.data.network.interceptor

import android.content.Context
import com.fendavo.sdk.data.rep.DeviceInfoRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the device's WebView user agent. Characters a header may not hold are dropped, so an
 * unusual agent never makes OkHttp fail the request; without an agent the request goes as it is.
 */
class RobustUserAgentInterceptor(context: Context) : Interceptor {
    /**
     * Keeps printable ASCII only, so tabs, newlines and non-ASCII letters are dropped; e.g.
     * "ab\ncd" becomes "abcd".
     */
    private val userAgent = DeviceInfoRepository(context).userAgent?.filter { it in ' '..'~' }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (userAgent.isNullOrBlank()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
    }
}
