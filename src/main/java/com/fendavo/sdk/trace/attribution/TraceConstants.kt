/*
 * Holds the header names, fallback client ID and request path shared by HeadersInterceptor and
 * TraceApi.
 */
package com.fendavo.sdk.trace.attribution

internal object TraceConstants {

    // Header keys
    const val HEADER_CLIENT_ID = "Client-Id"
    const val HEADER_REQUEST_SOURCE = "Request-Source"
    const val HEADER_USER_AGENT = "User-Agent"

    // Defaults
    const val DEFAULT_CLIENT_ID = "demo_app_key"

    // Paths
    const val MOBILE_PATH = "/api/proxy/horny/attributions"
}
