package com.fendavo.sdk.data.datasource.local

import android.content.Context
import androidx.core.content.edit
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.data.model.api.proxy.response.DomainProxy
import kotlinx.serialization.builtins.ListSerializer

/**
 * The SDK's "sdk" preferences: the invoice carrier, the saved proxy list and the SDK version and
 * environment the proxies were saved under.
 */
class SP(context: Context) {
    private val prefs = context.getSharedPreferences(PREF_SDK, Context.MODE_PRIVATE)

    fun storeCarrier(carrier: Carrier) {
        prefs.edit { putString(KEY_CARRIER, JSON.encodeJson.encodeToString(Carrier.serializer(), carrier)) }
    }

    /**
     * An empty carrier (type 0) when none is stored.
     */
    fun getCarrier(): Carrier = prefs.getString(KEY_CARRIER, null)
        ?.let { runCatching { JSON.ignoreJson.decodeFromString(Carrier.serializer(), it) }.getOrNull() }
        ?: Carrier()

    fun storeProxyList(list: List<DomainProxy>) {
        prefs.edit { putString(KEY_PROXY_LIST, JSON.encodeJson.encodeToString(ListSerializer(DomainProxy.serializer()), list)) }
    }

    /**
     * Null when no list is stored.
     */
    fun getProxyList(): List<DomainProxy>? = prefs.getString(KEY_PROXY_LIST, null)
        ?.let { runCatching { JSON.ignoreJson.decodeFromString(ListSerializer(DomainProxy.serializer()), it) }.getOrNull() }

    fun clearProxyList() {
        prefs.edit { remove(KEY_PROXY_LIST) }
    }

    var versionEnv: String?
        get() = prefs.getString(KEY_VERSION_ENV, null)
        set(value) = prefs.edit { putString(KEY_VERSION_ENV, value) }

    private companion object {
        const val PREF_SDK = "sdk"
        const val KEY_CARRIER = "carrier"
        const val KEY_PROXY_LIST = "proxy_list"
        const val KEY_VERSION_ENV = "version_env"
    }
}
