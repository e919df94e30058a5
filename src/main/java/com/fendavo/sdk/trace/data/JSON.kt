/*
 * Holds one shared Json instance, so the trace module encodes and decodes with the same settings.
 */
package com.fendavo.sdk.trace.data

import kotlinx.serialization.json.Json

/**
 * The trace module's JSON settings: nulls are written, so the attribution flattening can drop them.
 */
object JSON {
    val encodeJson = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
    }
}
