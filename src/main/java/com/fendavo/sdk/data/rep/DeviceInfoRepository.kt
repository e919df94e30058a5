/*
 * Collects device and install details for the SDK: a persistent install id, a stored device-id
 * source and timestamp, the user agent, a display name, a property map and the installer package.
 * Stored values come from the private "install" preferences file. Each lazy property is read once
 * per instance and then cached, and only installId writes anything back. deviceProperties and
 * installerPackage are recomputed on every call, so they reflect the current locale, timezone and
 * package state.
 */
package com.fendavo.sdk.data.rep

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.webkit.WebSettings
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class DeviceInfoRepository(private val context: Context) {
    
    object PreferenceKeys {
        const val PREF_INSTALL = "install"
        const val INSTALL_ID = "install_id"
        const val DEVICE_ID_SOURCE = "device_id_source"
        const val DEVICE_ID_SINCE_MS = "device_id_since_ms"
    }
    
    object DefaultValues {
        const val UNKNOWN = "unknown"
    }
    
    object DeviceIdSources {
        const val UNKNOWN = DefaultValues.UNKNOWN
    }
    
    /**
     * Lazy, so getSharedPreferences is not called until some property first needs it.
     */
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences(PreferenceKeys.PREF_INSTALL, Context.MODE_PRIVATE) }
    
    /**
     * Returns the saved id. On first use it generates a random UUID and saves it with apply(),
     * which writes asynchronously, so later instances reading the same file get the same value.
     */
    val installId: String by lazy {
        prefs.getString(PreferenceKeys.INSTALL_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(PreferenceKeys.INSTALL_ID, it).apply()
        }
    }
    /**
     * The class only reads this key. When it is missing, the value is "unknown".
     */
    val deviceIdSource: String by lazy { 
        prefs.getString(PreferenceKeys.DEVICE_ID_SOURCE, DefaultValues.UNKNOWN) ?: DefaultValues.UNKNOWN 
    }
    /**
     * 0L means no timestamp has been stored.
     */
    val deviceIdSinceMs: Long by lazy { prefs.getLong(PreferenceKeys.DEVICE_ID_SINCE_MS, 0L) }
    
    /**
     * getDefaultUserAgent can throw, for example when WebView is unavailable. In that case the
     * http.agent system property is used, and it may be null, which is why the type is nullable.
     */
    val userAgent: String? by lazy {
        runCatching { WebSettings.getDefaultUserAgent(context) }
            .getOrElse { System.getProperty("http.agent") }
    }
    
    /**
     * Uses the model first, then the brand, then "unknown".
     */
    val deviceDisplayName: String by lazy {
        Build.MODEL ?: Build.BRAND ?: DefaultValues.UNKNOWN
    }
    
    /**
     * getOffset includes daylight saving at the current instant and returns milliseconds. Integer
     * division by 60000 turns 19800000 into 330 and -18000000 into -300.
     */
    fun deviceProperties(): Map<String, Any?> {
        val zone = TimeZone.getDefault()
        return mapOf(
            "os_version" to Build.VERSION.RELEASE,
            "sdk_int" to Build.VERSION.SDK_INT,
            "device" to Build.MODEL,
            "brand" to Build.BRAND,
            "manufacturer" to Build.MANUFACTURER,
            "timezone" to zone.id,
            "utc_offset_minutes" to zone.getOffset(System.currentTimeMillis()) / 60000,
            "locale" to Locale.getDefault().toLanguageTag(),
            "is_emulator" to isProbablyEmulator()
        )
    }
    
    /**
     * API 30 and later use getInstallSourceInfo; older versions use the deprecated call. A null
     * name or any thrown exception gives "unknown".
     */
    fun installerPackage(): String = runCatching {
        val pm = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pm.getInstallSourceInfo(context.packageName).installingPackageName ?: DefaultValues.UNKNOWN
        } else {
            @Suppress("DEPRECATION")
            pm.getInstallerPackageName(context.packageName) ?: DefaultValues.UNKNOWN
        }
    }.getOrElse { DefaultValues.UNKNOWN }
    
    /**
     * Each Build field is lowercased, with null treated as "". A single substring hit on any field
     * is enough to return true.
     */
    private fun isProbablyEmulator(): Boolean {
        val brand = (Build.BRAND ?: "").lowercase()
        val device = (Build.DEVICE ?: "").lowercase()
        val product = (Build.PRODUCT ?: "").lowercase()
        val model = (Build.MODEL ?: "").lowercase()
        val manufacturer = (Build.MANUFACTURER ?: "").lowercase()
        val hardware = (Build.HARDWARE ?: "").lowercase()
        val fingerprint = (Build.FINGERPRINT ?: "").lowercase()
        return brand.contains("generic") || fingerprint.contains("generic") || device.contains("generic") ||
            model.contains("emulator") || model.contains("android sdk built for x86") ||
            hardware.contains("goldfish") || hardware.contains("ranchu") ||
            product.contains("sdk") || product.contains("emulator") || manufacturer.contains("genymotion")
    }
}
