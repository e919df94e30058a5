/*
 * Fills Config.apiConfig.proxyList from what ProxyRepository has saved, replacing whatever list
 * was loaded before.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.rep.ProxyRepository
import com.fendavo.sdk.exception.HornyException

/**
 * Loads the saved proxy list into the current ApiConfig (an empty list when none is saved).
 */
class PrepareProxyUseCase(
    private val rep: ProxyRepository = ProxyRepository()
) {
    fun execute() {
        Config.apiConfig.proxyList = try {
            rep.getLocalProxy()
        } catch (e: HornyException) {
            emptyList()
        }
    }
}
