package com.fendavo.sdk.trace.data.api.request

import com.fendavo.sdk.trace.data.JSON
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Primitives keep their bare content, so 3 becomes "3"; nested objects and arrays become JSON
 * text.
 */
fun MobileEventPayload.toAttributionsBody(): AttributionsBody {
    val element = JSON.encodeJson.encodeToJsonElement(MobileEventPayload.serializer(), this)
    // A non-object encoding yields an empty attributions list.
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

    return AttributionsBody(attributions = list)
}
