package com.fendavo.sdk.trace.config

import android.content.Context

fun Context.getAppVersion(): String {
    // 128 requests manifest meta-data; otherwise metaData is not filled in.
    val ai = packageManager.getApplicationInfo(packageName, 128)
    return ai.metaData.getString("trace_sdk_version", "1.0.0") ?: "1.0.0"
}
