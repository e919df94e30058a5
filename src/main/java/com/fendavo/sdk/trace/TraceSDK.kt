package com.fendavo.sdk.trace

import android.content.Context
import android.os.Build
import androidx.core.content.edit
import com.fendavo.sdk.trace.attribution.AttrLogger
import com.fendavo.sdk.trace.attribution.TraceApi
import com.fendavo.sdk.trace.attribution.TraceDeviceInfoRepository
import com.fendavo.sdk.trace.config.EnvironmentType
import com.fendavo.sdk.trace.config.getAppVersion
import com.fendavo.sdk.trace.config.getHostSetting
import com.fendavo.sdk.trace.data.api.request.MobileEventPayload
import com.fendavo.sdk.trace.data.api.request.toAttributionsBody
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * TraceSDK — 單一入口物件（Kotlin）
 *
 * - [initialize]：設定執行期配置（Base URL、ClientID、Debug 旗標）。
 * - [trackFirstOpen]：送首開（安裝）事件。
 *
 * 單例使用，請勿在外部自行 new。
 */
object TraceSDK {
    private const val DEBUG_LOG_ONLY = false
    private const val PREF_NAME = "install"

    // 私有：Base URL（透過 initialize(...) 設定）
    @Volatile
    private var baseUrl: String = ""
    @Volatile
    private var clientId = "demo_app_key"
    internal val apiRef = AtomicReference<TraceApi>()

    /**
     * 初始化 SDK。
     *
     * 在 Application 或首個 Activity 的 onCreate 呼叫一次即可。
     *
     * 這個函式會設定執行期配置（Base URL、ClientID、Debug 開關）。首開事件送出請使用 [trackFirstOpen]。
     *
     * @param clientId 必要的 Client ID，將作為 "Client-Id" 標頭隨同所有請求送出。留空時使用預設值 "demo_app_key"。
     * @param env 環境代碼；決定 Base URL，非正式環境時開啟除錯輸出。
     */
    fun initialize(
        context: Context,
        clientId: String,
        env: Int
    ) {
        // Debug output is on for every env except production.
        AttrLogger.init(env != EnvironmentType.PRODUCTION.value)

        // The "sdk_host" setting wins. An env with no mapped URL leaves baseUrl at its previous
        // value. That is an empty string if no earlier call set one.
        (context.getHostSetting() ?: EnvironmentType.baseUrlFor(env))?.let { baseUrl = it }

        this.clientId = clientId
        // The client is rebuilt on every call. Headers such as Client-Id are fixed when it is
        // built, so changing them needs another initialize.
        apiRef.set(TraceApi.create(context, baseUrl, this.clientId))
        AttrLogger.i("[TraceSDK] 已初始化（env=$env） baseUrl=$baseUrl 版本 : ${context.getAppVersion()}")
    }

    /**
     * 執行首開送出流程：建立 payload → 送出 API → 記錄狀態。
     *
     * - 已送出過且未指定 [isForce] 時不再送出。
     * - 送出方式：呼叫 apiRef.postMobile(...)，送至 POST "/api/proxy/horny/attributions"；
     *   回應碼 2xx 視為成功。
     * - 狀態記錄：送出成功後寫入 install_sent=true，並儲存 installer_package。
     * - 本函式會在內部非同步啟動。
     */
    fun trackFirstOpen(context: Context, isForce: Boolean = false) {
        val sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // isForce bypasses only this check. The flag is written again after a successful send.
        if (sp.getBoolean("install_sent", false) && !isForce) return

        val deviceInfoRepository = TraceDeviceInfoRepository(context)

        val currentId = deviceInfoRepository.installId
        AttrLogger.i("[TraceSDK] 產生新的 install_id：$currentId")


        val installerPackage = deviceInfoRepository.installerPackage()

        // execute() below blocks on the network, so the send runs on the IO dispatcher instead of
        // the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            // "unknown" is sent as null, but the raw value is what gets stored in preferences.
            val installerPackageValue = if (installerPackage == "unknown") null else installerPackage
            // 依 MobileEventPayload 建構子的參數順序傳入
            val payload = MobileEventPayload(
                "first_open",
                currentId,
                installerPackageValue,
                deviceInfoRepository.appVersion(),
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT,
                Build.MODEL,
                Build.BRAND,
                Build.MANUFACTURER,
                System.currentTimeMillis(),
                "android",
                deviceInfoRepository.isEmulator(),
                deviceInfoRepository.adid,
                deviceInfoRepository.appSetId,
                deviceInfoRepository.ssaid,
                TimeZone.getDefault().id,
                (TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000),
                Locale.getDefault().toLanguageTag(),
                deviceInfoRepository.screenWidthPx(),
                deviceInfoRepository.screenHeightPx(),
                deviceInfoRepository.screenScale(),
                deviceInfoRepository.fetchInstallReferrer(),
            )

            if (payload.official_referrer != null) {
                AttrLogger.i("[TraceSDK] 取得安裝來源（Install Referrer）：${payload.official_referrer}")
            }

            AttrLogger.logEvent("first_open", payload.toString())

            // Failures inside the call are caught. Only a 2xx answer marks the event as sent.
            var isSent = false
            try {
                // If initialize has not run, apiRef is null, the request is skipped and the
                // no-response branch logs it.
                val resp = apiRef.get()?.postMobile(payload.toAttributionsBody())?.execute()
                if (resp != null) {
                    if (resp.isSuccessful) {
                        AttrLogger.i("[TraceSDK] 首開事件送出成功（HTTP ${resp.code()}）")
                        isSent = true
                    } else {
                        AttrLogger.w("[TraceSDK] 首開事件送出失敗（HTTP ${resp.code()}）")
                    }
                } else {
                    AttrLogger.w("[TraceSDK] 首開事件送出失敗（無回應）")
                }
            } catch (e: Throwable) {
                AttrLogger.w("[TraceSDK] 首開事件送出失敗（例外）：${e.message}")
            }

            // A failed send leaves the flag unset, so the next call sends the event again.
            if (isSent) sp.edit {
                putBoolean("install_sent", true)
                putString("installer_package", installerPackage)
            }

        }
    }
}
