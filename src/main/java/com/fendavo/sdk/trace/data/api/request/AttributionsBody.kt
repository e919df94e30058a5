/*
 * Serializable wrapper that holds the list of attribution key/value pairs as one body.
 */
package com.fendavo.sdk.trace.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class AttributionsBody(
    val attributions: List<AttributionKV>
)
