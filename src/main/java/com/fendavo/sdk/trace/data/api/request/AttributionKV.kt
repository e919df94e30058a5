/*
 * One serializable key/value string pair, an entry in an attributions list.
 */
package com.fendavo.sdk.trace.data.api.request

import kotlinx.serialization.Serializable

@Serializable
data class AttributionKV(
    val key: String,
    val value: String
)
