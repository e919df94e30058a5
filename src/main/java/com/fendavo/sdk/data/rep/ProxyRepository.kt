/*
 * Gathers the three sources of proxy hosts behind one class: SP for the list kept on the device,
 * LocalDefaultDomain for the built-in list, and the proxy endpoint requested through HornyApiFlow.
 * The use cases decide which source goes into the loaded configuration.
 */
package com.fendavo.sdk.data.rep

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.datasource.local.LocalDefaultDomain
import com.fendavo.sdk.data.datasource.local.SP
import com.fendavo.sdk.data.model.api.proxy.response.DomainProxy
import com.fendavo.sdk.data.model.api.proxy.response.ProxyResponse
import com.fendavo.sdk.data.network.API
import com.fendavo.sdk.data.network.horny.HornyApiFlow
import com.fendavo.sdk.exception.HornyException
import kotlinx.coroutines.flow.Flow

/**
 * The proxy hosts: the saved list, the built-in list of the environment, and the server's answer.
 */
class ProxyRepository(
    private val apiFlow: HornyApiFlow = HornyApiFlow()
) {
    /**
     * Lazy, so SDKManager.safeContext is read only when the saved list is first touched, not when
     * the repository is built.
     */
    private val sp: SP by lazy { SP(SDKManager.safeContext) }

    /**
     * Throws [HornyException] 10000 (no data) when no list is saved.
     */
    fun getLocalProxy(): List<DomainProxy> = sp.getProxyList() ?: throw HornyException(HornyException.NO_DATA)

    /**
     * A new LocalDefaultDomain is made on every call.
     */
    fun getDefaultDomainProxyList(): List<DomainProxy> = LocalDefaultDomain().getDomainProxyList()

    fun saveProxyList(list: List<DomainProxy>) {
        sp.storeProxyList(list)
    }

    fun clearProxyList() {
        sp.clearProxyList()
    }

    /**
     * Only asks the server. This method does not save the answer; persisting it is up to the
     * caller through saveProxyList.
     */
    fun fetchProxy(): Flow<Result<ProxyResponse>> = apiFlow.apiFlow {
        API.proxyApiService.getProxy()
    }
}
