/*
 * Clears only the saved list; the list already loaded into Config.apiConfig is left as it is.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.data.rep.ProxyRepository

/**
 * Forgets the saved proxy list.
 */
class ClearLocalProxyUseCase(
    private val rep: ProxyRepository = ProxyRepository()
) {
    fun execute() {
        rep.clearProxyList()
    }
}
