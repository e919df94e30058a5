package com.fendavo.sdk.presentation.util

import android.util.Base64
import androidx.navigation.NavBackStackEntry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

private const val ARGUMENT_FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

/**
 * A value carried in a route segment: its JSON in URL-safe Base64, so any text passes through the
 * route unchanged.
 */
fun <T> encodeArgument(serializer: KSerializer<T>, value: T): String =
    Base64.encodeToString(Json.encodeToString(serializer, value).toByteArray(), ARGUMENT_FLAGS)

/**
 * The value of the route argument [key] of this entry, or null when the route has none.
 */
fun <T> decodeArgument(entry: NavBackStackEntry, key: String, serializer: KSerializer<T>): T? =
    entry.arguments?.getString(key)?.let { Json.decodeFromString(serializer, String(Base64.decode(it, ARGUMENT_FLAGS))) }
