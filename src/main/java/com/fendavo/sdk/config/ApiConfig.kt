package com.fendavo.sdk.config

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.data.model.api.proxy.response.DomainProxy
import com.fendavo.sdk.data.network.ApiUtil
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.trace.config.EnvironmentType
import com.fendavo.sdk.trace.config.getHostSetting
import java.util.concurrent.ConcurrentHashMap

/**
 * The backend of one environment; ids equal [EnvironmentType]'s values. HOME is the environment's
 * base URL and every other category has its own host beside it, e.g. dev-login for Dev's LOGIN.
 * The application meta-data entry "sdk_host" replaces every default host (see getHostSetting).
 * A category uses the proxy that NextProxyUseCase chose for it while needProxy is on; whenever no
 * proxy can be used, the default host serves.
 */
sealed class ApiConfig(val id: Int, val name: String, private val hostPrefix: String) {
    object Dev : ApiConfig(EnvironmentType.DEVELOPMENT.value, "Dev", "dev-")
    object Staging : ApiConfig(EnvironmentType.STAGING.value, "Staging", "staging-")
    object Production : ApiConfig(EnvironmentType.PRODUCTION.value, "Production", "")

    /**
     * Turned off when the proxy answer names an area other than CN.
     */
    var needProxy: Boolean = true

    /**
     * The saved proxy list that PrepareProxyUseCase loads.
     */
    var proxyList: List<DomainProxy> = emptyList()

    /**
     * The proxy chosen for each category.
     */
    val currentProxies: MutableMap<DomainProxyCategory, DomainProxy> = ConcurrentHashMap()

    val loginHost: String get() = getCurrentHost(DomainProxyCategory.LOGIN)
    val rechargeHost: String get() = getCurrentHost(DomainProxyCategory.RECHARGE)
    val proxyHost: String get() = getCurrentHost(DomainProxyCategory.PROXY)
    val newsHost: String get() = getCurrentHost(DomainProxyCategory.NEWS)
    val homeHost: String get() = getCurrentHost(DomainProxyCategory.HOME)
    val storageHost: String get() = getCurrentHost(DomainProxyCategory.STORAGE)
    val serviceUrl: String get() = getCurrentHost(DomainProxyCategory.HOME)
    val cfCheckUrl: String get() = getCurrentHost(DomainProxyCategory.CF)

    fun getDefaultHost(category: DomainProxyCategory): String =
        SDKManager.safeContext.getHostSetting() ?: when (category) {
            DomainProxyCategory.HOME -> EnvironmentType.baseUrlFor(id).orEmpty()
            else -> "https://$hostPrefix${category.name.lowercase()}.sdk-backend.example"
        }

    fun getCurrentHost(category: DomainProxyCategory): String {
        val proxy = currentProxies[category]?.takeIf { needProxy } ?: return getDefaultHost(category)
        return try {
            ApiUtil().decryptAES128GCM(proxy.domain_path)
        } catch (e: HornyException) {
            getDefaultHost(category)
        }
    }

    fun useDefaultHost(category: DomainProxyCategory) {
        currentProxies.remove(category)
    }

    companion object {
        /**
         * Unknown ids fall back to Production.
         */
        fun getConfigById(id: Long): ApiConfig = when (id) {
            Dev.id.toLong() -> Dev
            Staging.id.toLong() -> Staging
            else -> Production
        }

        /**
         * hCaptcha's public test site key.
         */
        const val hCaptchaKey = "10000000-ffff-ffff-ffff-000000000001"

        val memberUrl: String get() = "${Config.apiConfig.homeHost}/member"
        val storeUrl: String get() = "${Config.apiConfig.homeHost}/store"
        val cancelSubsUrl: String get() = "${Config.apiConfig.homeHost}/member/subscriptions"
        val cancelPartyCardUrl: String get() = cancelSubsUrl

        /**
         * The path of the deposit QR code page on the home host.
         */
        fun getDepositFEQrcodePath(languageCode: String): String = "/$languageCode/deposit/qrcode"
    }
}
