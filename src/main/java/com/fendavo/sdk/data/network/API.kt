/*
 * Builds Retrofit service instances for the login, recharge, proxy, news and home back ends. Each
 * property getter reads its host from Config.apiConfig, throws HornyException when it is missing,
 * and then builds a new OkHttpClient and Retrofit with that service's own interceptor chain.
 * Because of this, every read of a property creates fresh clients, and a caller that keeps the
 * returned service keeps reusing one client. The services differ only in host, proxy category,
 * whether a TokenInterceptor is present, and the order of their interceptors.
 */
package com.fendavo.sdk.data.network

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.network.home.HomeApiService
import com.fendavo.sdk.data.network.interceptor.ProxyHostInterceptor
import com.fendavo.sdk.data.network.interceptor.ResponseInterceptor
import com.fendavo.sdk.data.network.interceptor.RobustUserAgentInterceptor
import com.fendavo.sdk.data.network.interceptor.TokenInterceptor
import com.fendavo.sdk.data.network.login.LoginApiService
import com.fendavo.sdk.data.network.proxy.ProxyApiService
import com.fendavo.sdk.data.network.publish.NewsApiService
import com.fendavo.sdk.data.network.recharge.RechargeApiService
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory
import com.fendavo.sdk.exception.HornyException
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object API {
    /**
     * Interceptors are added as application interceptors in argument order, so each one sees the
     * request after the earlier ones have changed it. The logging interceptor is added last, so in
     * debug builds it logs the request in its final form and the response before the others see
     * it.
     */
    private fun createOkHttpClient(vararg interceptors: Interceptor): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val builder = OkHttpClient.Builder()
        interceptors.forEach { builder.addInterceptor(it) }
        // callTimeout caps the whole call at 90 seconds and readTimeout caps the wait between
        // reads. Connect and write timeouts keep OkHttp's defaults.
        builder.callTimeout(90, TimeUnit.SECONDS)
        builder.readTimeout(90, TimeUnit.SECONDS)
        // Level BODY logs headers and full bodies, so it is attached only when Config.isDebug is
        // set.
        if (Config.isDebug) {
            builder.addInterceptor(loggingInterceptor)
        }
        return builder.build()
    }

    @OptIn(ExperimentalSerializationApi::class)
    private fun createRetrofitClient(baseUrl: String, vararg interceptors: Interceptor): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(JSON.ignoreJson.asConverterFactory("application/json".toMediaType()))
            .client(createOkHttpClient(*interceptors))
            .build()
    }

    /**
     * Login is the only service whose TokenInterceptor is given MediaTypeConstants.JSON; recharge
     * and home use its default constructor.
     */
    val loginApiService: LoginApiService
        get() {
            val loginApiBaseUrl: String = getValidHost(Config.apiConfig.loginHost)
            return createRetrofitClient(
                loginApiBaseUrl,
                RobustUserAgentInterceptor(SDKManager.safeContext),
                TokenInterceptor(MediaTypeConstants.JSON),
                ResponseInterceptor(SDKManager.safeContext),
                ProxyHostInterceptor(DomainProxyCategory.LOGIN),
            ).create(LoginApiService::class.java)
        }

    val rechargeApiService: RechargeApiService
        get() {
            val rechargeApiBaseUrl: String = getValidHost(Config.apiConfig.rechargeHost)
            return createRetrofitClient(
                rechargeApiBaseUrl,
                RobustUserAgentInterceptor(SDKManager.safeContext),
                TokenInterceptor(),
                ResponseInterceptor(SDKManager.safeContext),
                ProxyHostInterceptor(DomainProxyCategory.RECHARGE),
            ).create(RechargeApiService::class.java)
        }

    /**
     * Proxy and news clients carry no TokenInterceptor, and ResponseInterceptor runs before the
     * user-agent interceptor here, unlike in login and recharge.
     */
    val proxyApiService: ProxyApiService
        get() {
            val proxyApiBaseUrl: String = getValidHost(Config.apiConfig.proxyHost)
            return createRetrofitClient(
                proxyApiBaseUrl,
                ResponseInterceptor(SDKManager.safeContext),
                RobustUserAgentInterceptor(SDKManager.safeContext),
                ProxyHostInterceptor(DomainProxyCategory.PROXY),
            ).create(ProxyApiService::class.java)
        }

    val newsApiService: NewsApiService
        get() {
            val newsApiBaseUrl: String = getValidHost(Config.apiConfig.newsHost)
            return createRetrofitClient(
                newsApiBaseUrl,
                ResponseInterceptor(SDKManager.safeContext),
                RobustUserAgentInterceptor(SDKManager.safeContext),
                ProxyHostInterceptor(DomainProxyCategory.NEWS),
            ).create(NewsApiService::class.java)
        }

    val homeApiService: HomeApiService
        get() {
            val homeApiBaseUrl: String = getValidHost(Config.apiConfig.homeHost)
            // Home is the only chain with ResponseInterceptor first and TokenInterceptor after the
            // user agent.
            return createRetrofitClient(
                homeApiBaseUrl,
                ResponseInterceptor(SDKManager.safeContext),
                RobustUserAgentInterceptor(SDKManager.safeContext),
                TokenInterceptor(),
                ProxyHostInterceptor(DomainProxyCategory.HOME),
            ).create(HomeApiService::class.java)
        }

    /**
     * Null or empty hosts fail here with NO_DOMAIN_ERROR, thrown from the property getter at
     * access time. A host of only spaces passes this check and is left for Retrofit's baseUrl to
     * reject.
     */
    private fun getValidHost(host: String?): String {
        if (host.isNullOrEmpty()) throw HornyException(HornyException.NO_DOMAIN_ERROR)
        return host
    }

}
