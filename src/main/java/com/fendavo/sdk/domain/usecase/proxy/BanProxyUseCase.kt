/*
 * Changes the shared Config.apiConfig and writes through ProxyRepository, so after a ban the
 * loaded list and the saved list are the same.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.rep.ProxyRepository

/**
 * Marks the category's current proxy inactive in the loaded and the saved list, and leaves the
 * category on its default host until the next proxy is chosen.
 */
class BanProxyUseCase(
    private val rep: ProxyRepository = ProxyRepository()
) {
    fun execute(category: DomainProxyCategory) {
        val config = Config.apiConfig
        // If the category has no current proxy, nothing changes.
        val current = config.currentProxies[category] ?: return
        val list = config.proxyList.map {
            // Entries are matched by category_id and domain_path. Every match gets is_active 0,
            // and all its other fields stay as they were.
            if (it.category_id == current.category_id && it.domain_path == current.domain_path) it.copy(is_active = 0) else it
        }
        config.proxyList = list
        rep.saveProxyList(list)
        config.useDefaultHost(category)
    }
}
