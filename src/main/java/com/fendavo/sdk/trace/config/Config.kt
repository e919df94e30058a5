package com.fendavo.sdk.trace.config

import android.content.Context

fun Context.getAppVersion(): String {
    // 128 requests manifest meta-data; otherwise metaData is not filled in.
    val ai = packageManager.getApplicationInfo(packageName, 128)
    return ai.metaData?.getString("trace_sdk_version", "1.0.0") ?: "1.0.0"
}

/**
 * The "sdk_host" meta-data entry (e.g. http://127.0.0.1:8080), or null when the application sets
 * none. When set, every backend host and the trace base URL point at it.
 */
fun Context.getHostSetting(): String? =
    packageManager.getApplicationInfo(packageName, 128).metaData?.getString("sdk_host")
