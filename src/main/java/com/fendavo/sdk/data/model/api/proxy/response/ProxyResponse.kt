package com.fendavo.sdk.data.model.api.proxy.response

import kotlinx.serialization.Serializable

/**
 * The caller's area and, for CN, the proxy hosts to use.
 */
@Serializable
data class ProxyResponse(
    val area: String? = null,
    val domain_proxy: List<DomainProxy>? = null,
)
