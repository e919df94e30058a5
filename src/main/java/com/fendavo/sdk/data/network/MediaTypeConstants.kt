/*
 * Shared content types, so that every request body names the same type and charset.
 */
package com.fendavo.sdk.data.network

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * The content types of request bodies.
 */
object MediaTypeConstants {
    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
    val FORM_URLENCODED: MediaType = "application/x-www-form-urlencoded".toMediaType()
}
