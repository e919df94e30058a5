/*
 * Rewrites the scheme, host and port of each request to the category's current host, keeping its
 * path and query.
 */
package com.fendavo.sdk.data.network.interceptor

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends each request to the category's current host, read when the request leaves, so a proxy
 * switched after the client was built is used.
 */
class ProxyHostInterceptor(private val category: DomainProxyCategory) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // If the current host does not parse as a URL, the request goes out unchanged, to its
        // original host.
        val host = Config.apiConfig.getCurrentHost(category).toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
