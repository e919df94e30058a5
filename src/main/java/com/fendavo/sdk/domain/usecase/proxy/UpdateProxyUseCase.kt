/*
 * Refreshes the stored proxy list from the remote service. It first ensures a local list exists,
 * seeding it with defaults if reading it throws HornyException. It then prepares proxies and picks
 * a PROXY host, and stops early if none is available. The first non-loading fetch result decides
 * what is saved. A non-CN area turns proxying off and restores the default list. A CN area merges
 * remote entries with active local ones.
 */
package com.fendavo.sdk.domain.usecase.proxy

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.network.ApiUtil
import com.fendavo.sdk.data.rep.ProxyRepository
import com.fendavo.sdk.exception.HornyException
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

internal class UpdateProxyUseCase(
    private val rep: ProxyRepository = ProxyRepository()
) {

    /**
     * Created on first use, so instances that return before the PROXY step never build it.
     */
    private val nextProxyUseCase: NextProxyUseCase by lazy { NextProxyUseCase() }

    suspend fun execute() {
        try {
            rep.getLocalProxy()
        } catch (e: HornyException) {
            val defaultList = rep.getDefaultDomainProxyList()
            rep.saveProxyList(defaultList)
        }

       PrepareProxyUseCase().execute()

        // The fetch below depends on a PROXY host having been chosen, so a false result logs and
        // skips the remote refresh entirely.
        val canProxy = nextProxyUseCase.execute(DomainProxyCategory.PROXY)
        if (!canProxy) {
            Logger.e("No Proxy Host")
            return
        }


        // Skip intermediate emissions until a final result arrives
        val flow = rep.fetchProxy().dropWhile { response ->
            response is Result.Loading
        }
        // first() suspends until a non-loading emission arrives; Error results fall through both
        // branches and nothing is saved.
        val response = flow.first()
        if (response is Result.Success) {
            response.data?.domain_proxy?.forEach { domain ->
                Logger.d("Remote proxy ${DomainProxyCategory.from(domain.category_id).name}: ${ApiUtil().decryptAES128GCM(domain.domain_path)}")
            }

            // A null data or area also takes this branch, because the nullable equals returns
            // false.
            if (!response.data?.area.equals("CN", ignoreCase = true)) {
                Logger.d("非中國地區")
                Config.apiConfig.needProxy = false
                val defaultList = rep.getDefaultDomainProxyList()
                rep.saveProxyList(defaultList)
            } else {
                // A null domain_proxy leaves the stored list unchanged.
                val list = response.data?.domain_proxy ?: return
                // Keyed by domain_path; if the remote list repeats a path, associateBy keeps the
                // last entry.
                val map = list.associateBy { it.domain_path }.toMutableMap()

                // 合併本地啟用中的 proxy 與遠端回傳的資料，
                // 相同 domain_path 時沿用遠端資料的 is_active 狀態。
                rep.getLocalProxy().forEach { local ->
                    if(local.is_active != 0){
                        // Example: remote {a}, local active {a, b}, local inactive {c}: a keeps
                        // local fields with remote is_active, b is added, and c is dropped unless
                        // remote sent it.
                        if (map[local.domain_path] == null) {
                            map[local.domain_path] = local
                        }else{
                            map[local.domain_path] = local.copy(is_active = map[local.domain_path]?.is_active ?: 0)
                        }
                    }
                }

                rep.saveProxyList(map.values.toList())
            }
        }
    }
}
