/*
 * A blocking GET made with OkHttp, moved off the caller's thread and reduced to one Boolean.
 */
package com.fendavo.sdk.domain.usecase.proxy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * Whether a URL answers with a 2xx within 5 seconds; any failure counts as unavailable.
 */
class HostAvailabilityCheckerUseCase {
    /**
     * Runs on Dispatchers.IO because execute() blocks its thread until the response comes.
     */
    suspend fun execute(url: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // use closes the response. isSuccessful is true for codes 200 through 299.
            client.newCall(Request.Builder().url(url).get().build()).execute().use { it.isSuccessful }
        } catch (e: Exception) {
            // A malformed URL makes url() throw IllegalArgumentException, and that also ends here
            // as false.
            false
        }
    }

    private companion object {
        /**
         * One client is shared by all instances. callTimeout limits the whole call, redirects
         * included.
         */
        val client: OkHttpClient = OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build()
    }
}
