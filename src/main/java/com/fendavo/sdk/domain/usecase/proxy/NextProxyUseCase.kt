/*
 * Picks from the list already loaded in Config.apiConfig and reads nothing from storage. The
 * choice goes into currentProxies, which BanProxyUseCase reads.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.config.Config

/**
 * Chooses the category's first active proxy (by sort) of the loaded list. Banned proxies are
 * inactive, so after a ban this is the next one. False, and the default host, when there is none.
 */
class NextProxyUseCase {
    fun execute(category: DomainProxyCategory): Boolean {
        val config = Config.apiConfig
        // The lowest sort wins. On a tie, minByOrNull keeps the earlier entry in list order. Any
        // is_active other than 0 counts as active.
        val next = config.proxyList
            .filter { it.category_id == category.categoryId && it.is_active != 0 }
            .minByOrNull { it.sort }
        if (next == null) {
            config.useDefaultHost(category)
            return false
        }
        config.currentProxies[category] = next
        return true
    }
}
