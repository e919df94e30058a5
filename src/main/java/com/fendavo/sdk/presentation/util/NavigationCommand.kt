/*
 * Both navigation managers pass NavigationCommand values, and the two routeArgument functions form
 * a pair: the top-level one writes a payload into a route, and the NavBackStackEntry one reads it
 * back with the same JSON.encodeJson instance, so both sides must name the same type.
 */
package com.fendavo.sdk.presentation.util

import android.net.Uri
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.data.JSON

/**
 * One navigation step handed to a navigation manager; destination is the route to open.
 */
interface NavigationCommand {
    val destination: String
}

/**
 * A route's payload: the value as JSON, URI-encoded so that it can stand in the route.
 */
inline fun <reified T> routeArgument(value: T): String = Uri.encode(JSON.encodeJson.encodeToString(value))

/**
 * Reads a payload back from the entry's argument [key] (the navigation library has already
 * URI-decoded it); null when the argument is missing.
 */
inline fun <reified T> NavBackStackEntry.routeArgument(key: String): T? =
    arguments?.getString(key)?.let { JSON.encodeJson.decodeFromString<T>(it) }
