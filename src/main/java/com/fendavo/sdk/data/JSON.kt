package com.fendavo.sdk.data

import kotlinx.serialization.json.Json

/**
 * The JSON settings of the SDK: [ignoreJson] reads server answers and skips fields the models do
 * not name; [encodeJson] writes what the game receives, default values included.
 */
object JSON {
    val ignoreJson = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
    }

    val encodeJson = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
    }
}
