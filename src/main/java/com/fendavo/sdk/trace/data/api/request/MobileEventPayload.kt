/*
 * Turns a first-open event payload into an attributions body. It encodes the payload to a JSON
 * tree with the shared encoder, then makes each non-null top-level field one key/value string
 * pair.
 */
package com.fendavo.sdk.trace.data.api.request

import com.fendavo.sdk.trace.data.JSON
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun MobileEventPayload.toAttributionsBody(): AttributionsBody {
    // Encoding to a JSON element, rather than a string, lets the top-level fields be read as map
    // entries.
    val element = JSON.encodeJson.encodeToJsonElement(MobileEventPayload.serializer(), this)
    // Any non-object result falls back to an empty object, which gives an empty list.
    val jsonObj = element as? JsonObject ?: JsonObject(emptyMap())

    // Flatten the encoded payload into key/value pairs, skipping null fields
    val list = jsonObj.entries
        .filter { it.value !is JsonNull }
        .map { (k, v) ->
            AttributionKV(
                key = k,
                value = (v as? JsonPrimitive)?.content ?: v.toString()
            )
        }

    // Primitive values keep their raw text, so sdk_int 34 becomes "34" and is_emulator true
    // becomes "true".
    return AttributionsBody(attributions = list)
}

/**
 * The first-open event. Each property name is an attribution key sent to the server.
 */
@Serializable
data class MobileEventPayload(
    val event: String,
    val install_id: String,
    val installer_package: String?,
    val app_version: String,
    val os_version: String,
    val sdk_int: Int,
    val model: String,
    val brand: String,
    val manufacturer: String,
    val event_time_ms: Long,
    val platform: String,
    val is_emulator: Boolean,
    val adid: String,
    val app_set_id: String,
    val ssaid: String,
    val timezone: String,
    val utc_offset_minutes: Int,
    val locale: String,
    val screen_width_px: Int,
    val screen_height_px: Int,
    val screen_density: Float,
    val official_referrer: String?,
)
