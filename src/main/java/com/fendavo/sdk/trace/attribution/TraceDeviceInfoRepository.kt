/*
 * Collects device and app data for install attribution: identifiers cached in the "install"
 * SharedPreferences file, app version and installer, an emulator check, screen metrics and the
 * Play install referrer. Each ID property is lazy. It reads its stored value first and, when that
 * is missing or empty, computes it once per instance and stores only a non-empty result, so an
 * empty result is tried again on a later instance. Google Play services IDs are reached through
 * reflection, so a failed lookup yields "" instead of an error. fetchInstallReferrer is the only
 * suspending call and runs on Dispatchers.IO.
 */
package com.fendavo.sdk.trace.attribution

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Сбор данных об устройстве
 */
class TraceDeviceInfoRepository(
    private val context: Context
) {

    /**
     * Shared by all cached IDs; key names come from PreferenceKeys.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PreferenceKeys.PREF_INSTALL, Context.MODE_PRIVATE)

    /**
     * A random UUID is generated on first use and persisted with apply(), so the write is
     * asynchronous, but the returned value is the one being stored. Unlike the other IDs, a stored
     * empty string is returned as is.
     */
    val installId: String by lazy {
        prefs.getString(PreferenceKeys.INSTALL_ID, null) ?: run {
            val generatedId = UUID.randomUUID().toString()
            prefs.edit().putString(PreferenceKeys.INSTALL_ID, generatedId).apply()
            generatedId
        }
    }

    /**
     * First access can block the calling thread for up to 1500 ms inside fetchAppSetId.
     */
    val appSetId: String by lazy {
        prefs.getString(PreferenceKeys.APP_SET_ID, null)?.takeIf { it.isNotEmpty() } ?: run {
            val fetchedId = fetchAppSetId().orEmpty()
            if (fetchedId.isNotEmpty()) prefs.edit().putString(PreferenceKeys.APP_SET_ID, fetchedId).apply()
            fetchedId
        }
    }

    /**
     * First access makes a blocking reflective call. It yields "" when ad tracking is limited or
     * no usable ID is found, and that empty result is not stored.
     */
    val adid: String by lazy {
        prefs.getString(PreferenceKeys.ADID, null)?.takeIf { it.isNotEmpty() } ?: run {
            val fetchedAdId = fetchAdId().orEmpty()
            if (fetchedAdId.isNotEmpty()) prefs.edit().putString(PreferenceKeys.ADID, fetchedAdId).apply()
            fetchedAdId
        }
    }

    /**
     * Example: an ANDROID_ID of "UNKNOWN" lowercases to DefaultValues.UNKNOWN and is dropped. The
     * "unknown" that safeAndroidId returns on an exception is dropped the same way.
     */
    val ssaid: String by lazy {
        prefs.getString(PreferenceKeys.SSAID, null)?.takeIf { it.isNotEmpty() } ?: run {
            val androidId = safeAndroidId()
            val isValid = androidId.isNotBlank() && androidId.lowercase(Locale.ROOT) != DefaultValues.UNKNOWN
            val finalSsaid = if (isValid) androidId else ""
            if (finalSsaid.isNotEmpty()) prefs.edit().putString(PreferenceKeys.SSAID, finalSsaid).apply()
            finalSsaid
        }
    }

    /**
     * Not persisted. If WebSettings throws, this falls back to the http.agent system property,
     * which can be null.
     */
    val userAgent: String? by lazy {
        try {
            WebSettings.getDefaultUserAgent(context)
        } catch (_: Throwable) {
            System.getProperty("http.agent")
        }
    }

    /**
     * A null versionName or any lookup failure gives "".
     */
    fun appVersion(): String = try {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        pInfo.versionName.orEmpty()
    } catch (_: Throwable) {
        ""
    }

    /**
     * API 30 and later use getInstallSourceInfo, older levels use the deprecated call. A null
     * installer and any exception both give "unknown".
     */
    fun installerPackage(): String = try {
        val pm = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pm.getInstallSourceInfo(context.packageName).installingPackageName ?: DefaultValues.UNKNOWN
        } else {
            @Suppress("DEPRECATION")
            pm.getInstallerPackageName(context.packageName) ?: DefaultValues.UNKNOWN
        }
    } catch (e: Throwable) {
        DefaultValues.UNKNOWN
    }

    /**
     * A heuristic that returns true if any lowercased Build field contains one of the listed
     * markers. For example, a PRODUCT of "sdk_gphone_x86" matches "sdk".
     */
    fun isEmulator(): Boolean {
        val brand = Build.BRAND?.lowercase(Locale.ROOT).orEmpty()
        val device = Build.DEVICE?.lowercase(Locale.ROOT).orEmpty()
        val fingerprint = Build.FINGERPRINT?.lowercase(Locale.ROOT).orEmpty()
        val model = Build.MODEL?.lowercase(Locale.ROOT).orEmpty()
        val manufacturer = Build.MANUFACTURER?.lowercase(Locale.ROOT).orEmpty()
        val hardware = Build.HARDWARE?.lowercase(Locale.ROOT).orEmpty()
        val product = Build.PRODUCT?.lowercase(Locale.ROOT).orEmpty()

        return (brand.contains("generic") || device.contains("generic") || fingerprint.contains("generic")) ||
                model.contains("emulator") || model.contains("android sdk built for x86") ||
                hardware.contains("goldfish") || hardware.contains("ranchu") ||
                product.contains("sdk") || product.contains("emulator") ||
                manufacturer.contains("genymotion")
    }

    /**
     * Read from the context's current display metrics on each call, so the values follow
     * configuration changes.
     */
    fun screenWidthPx(): Int = context.resources.displayMetrics.widthPixels
    fun screenHeightPx(): Int = context.resources.displayMetrics.heightPixels
    fun screenScale(): Float = context.resources.displayMetrics.density

    /**
     * Returns null on timeout, on a non-OK response, on disconnection or on an exception. The
     * isActive checks stop a callback from resuming a continuation that the timeout has already
     * cancelled.
     */
    suspend fun fetchInstallReferrer(timeoutMs: Long = 3000): String? = withContext(Dispatchers.IO) {
        withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine<String?> { continuation ->
                val referrerClient = InstallReferrerClient.newBuilder(context).build()
                referrerClient.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // Only an OK response reads the referrer string.
                        val result = when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK ->
                                try { referrerClient.installReferrer.installReferrer } catch (_: Throwable) { null }
                            else -> null
                        }
                        // The client is released before resuming, on both the success path and the
                        // failure path.
                        try { referrerClient.endConnection() } catch (_: Throwable) {}
                        if (continuation.isActive) continuation.resume(result)
                    }
                    override fun onInstallReferrerServiceDisconnected() {
                        try { referrerClient.endConnection() } catch (_: Throwable) {}
                        if (continuation.isActive) continuation.resume(null)
                    }
                })
            }
        }
    }

    /**
     * A missing value becomes "", while an exception gives "unknown".
     */
    private fun safeAndroidId(): String = try {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
    } catch (_: Throwable) {
        DefaultValues.UNKNOWN
    }

    // --- Logic for GMS IDs via Reflection ---

    private fun fetchAppSetId(): String? = runCatching {
        // Any reflective step may throw; runCatching turns every failure into null.
        val clientClass = Class.forName("com.google.android.gms.appset.AppSet")
        val getClientMethod = clientClass.getMethod("getClient", Context::class.java)
        val clientInstance = getClientMethod.invoke(null, context)

        val getInfoMethod = clientInstance.javaClass.getMethod("getAppSetIdInfo")
        val fetchTask = getInfoMethod.invoke(clientInstance)

        val taskClass = Class.forName("com.google.android.gms.tasks.Task")
        // Stops if getAppSetIdInfo did not return a Task, because Tasks.await needs one.
        if (!taskClass.isInstance(fetchTask)) return null

        val tasksHelperClass = Class.forName("com.google.android.gms.tasks.Tasks")
        val awaitMethod = tasksHelperClass.getMethod("await", taskClass, java.lang.Long.TYPE, TimeUnit::class.java)
        // Blocks for up to 1500 ms; a timeout throws and is caught by the outer runCatching.
        val resultObject = awaitMethod.invoke(null, fetchTask, 1500L, TimeUnit.MILLISECONDS)

        val getIdMethod = resultObject.javaClass.getMethod("getId")
        getIdMethod.invoke(resultObject) as? String
    }.getOrNull()

    private fun fetchAdId(): String? = runCatching {
        val advClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
        val getInfoMethod = advClientClass.getMethod("getAdvertisingIdInfo", Context::class.java)
        val infoObject = getInfoMethod.invoke(null, context)

        // Read separately, so a failure here gives null, which is treated as not limited.
        val isTrackingLimited = runCatching {
            infoObject.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(infoObject) as? Boolean
        }.getOrNull()

        if (isTrackingLimited == true) return null

        val getIdMethod = infoObject.javaClass.getMethod("getId")
        val adId = getIdMethod.invoke(infoObject) as? String

        // A blank ID or one equal to ADID_ZERO is reported as absent.
        if (adId.isNullOrBlank() || adId == DefaultValues.ADID_ZERO) null else adId
    }.getOrNull()

    // --- Constants ---
    object PreferenceKeys {
        const val PREF_INSTALL = "install"
        const val INSTALL_ID = "install_id"
        const val APP_SET_ID = "app_set_id"
        const val ADID = "adid"
        const val SSAID = "ssaid"
        const val INSTALLER_PACKAGE = "installer_package"
        const val INSTALL_SENT = "install_sent"
    }

    /**
     * UNKNOWN is the fallback string for installerPackage and safeAndroidId, and ssaid rejects it.
     */
    object DefaultValues {
        const val UNKNOWN = "unknown"
        const val ADID_ZERO = "00000000-0000-0000-0000-000000000000"
    }
}
