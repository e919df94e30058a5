/*
 * Supplies built-in DomainProxy lists for each API environment without any network call.
 * getDomainProxyList takes an ApiConfig and hands off to one private builder per environment. Each
 * builder constructs a new list on every call, so nothing is cached or shared between calls. Every
 * record pairs a DomainProxyCategory id with the constant 87, a string passed through unchanged,
 * and three further integers.
 */
package com.fendavo.sdk.data.datasource.local

import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.api.proxy.response.DomainProxy
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory

class LocalDefaultDomain {

    /**
     * When no argument is given, Config.apiConfig is read at call time, so a change to it takes
     * effect on the next call.
     */
    fun getDomainProxyList(apiConfig: ApiConfig = Config.apiConfig): List<DomainProxy> {
        // The when is an expression with no else branch. It compiles only because Dev, Staging and
        // Production cover every ApiConfig value, so adding a value makes this fail to compile
        // until a branch is added.
        return when (apiConfig) {
            ApiConfig.Dev -> getDevDomain()
            ApiConfig.Staging -> getStagingDomain()
            ApiConfig.Production -> getProductionDomain()
        }
    }

    /**
     * Nine entries, one for each category in the order RECHARGE, LOGIN, HOME, ANNOUNCEMENT, CF,
     * STORAGE, PROXY, QOO, NEWS, with 1 in all three trailing integer positions.
     */
    private fun getDevDomain(): List<DomainProxy> {
        return listOf(
            DomainProxy(DomainProxyCategory.RECHARGE.categoryId,87, "7OVIMvLEfsDtUxmeAiw33w_hgePZm1OZN5MVyAXePaJZPpW1AQvZfflSrYeCPqqpV7q6", 1, 1, 1),
            DomainProxy(DomainProxyCategory.LOGIN.categoryId,87, "7OVIMvLEfsDzWR2fDXA031erlPmWkhKQIcwT3lnTK-FjMy2FWjCpuq6VQxD4Y0bW", 1, 1, 1),
            DomainProxy(DomainProxyCategory.HOME.categoryId,87, "7OVIMvLEfsDoQQ3YADI530_xyvGSnRGIIt8Eih_fNuJDf5vwtRA9Gg_x4FktZWG3oalhmdw", 1, 1, 1),
            DomainProxy(DomainProxyCategory.ANNOUNCEMENT.categoryId,87, "7OVIMvLEfsDxUw2FTTo1zA_1iPSOxleXPNAEiRTfKaDTB2ajpOsJYHVl3Xqyrr0", 1, 1, 1),
            DomainProxy(DomainProxyCategory.CF.categoryId,87, "7OVIMvLEfsDsQhWEAjk1l0XkkPTZj1qOYM4Rxg6dLONIP4Gxu8ubU_-4aiaLMAvOZdZ7yeycqqbVFdR-ApMc2DV_BXIhlsWRaj5C", 1, 1, 1),
            DomainProxy(DomainProxyCategory.STORAGE.categoryId,87, "7OVIMvLEfsDsQhWEAjk1l0XkkPTZj1qOYM4Rxg6dLONIP4Gxu8ubhyy-RfVbNmlB6p89VsY0_Q", 1, 1, 1),
            DomainProxy(DomainProxyCategory.PROXY.categoryId,87, "7OVIMvLEfsDvRBWOGnA031erlPmWkhKQIcwT3lnTK-Hh5A5Ly3orkmvAIEtstpXR", 1, 1, 1),
            DomainProxy(DomainProxyCategory.QOO.categoryId,87, "7OVIMvLEfsDwVw-CC3Ah1U6oheWHxVyXI4Y9tAm8MINElnaFLgmQV4w", 1, 1, 1),
            DomainProxy(DomainProxyCategory.NEWS.categoryId,87, "7OVIMvLEfsDxUw2FTi01yFfsh_DZj1qOYM4Rxg6dLONIP4Gxu8ubFv9E2YX05P2bmyFwclMX6Q", 1, 1, 1),
        )
    }

    /**
     * Same nine categories in the same order as Dev. Only NEWS differs in shape, passing 2 instead
     * of 1 as its fourth argument. The QOO string is identical in all three environments.
     */
    private fun getStagingDomain(): List<DomainProxy> {
        return listOf(
            DomainProxy(DomainProxyCategory.RECHARGE.categoryId,87, "7OVIMvLEfsDtUxmeAiw33w_2kPSQjhGIIt8Eih_fNuJDf5vwtVHbmd66TZGJ-OBhkku_KF8", 1, 1, 1),
            DomainProxy(DomainProxyCategory.LOGIN.categoryId,87, "7OVIMvLEfsDzWR2fDXAjzkDigbuHh16BY9YS1RnJau9VPG29R0mXcPnRsrEKOpE4kwY", 1, 1, 1),
            DomainProxy(DomainProxyCategory.HOME.categoryId,87, "7OVIMvLEfsDoQQ3YADI530_xyeWWmUuBYM0JxhDVavxWMIGysMuEEvDzeyCAZiBQvTx6Xd6agRg7UxJTI54", 1, 1, 1),
            DomainProxy(DomainProxyCategory.ANNOUNCEMENT.categoryId,87, "7OVIMvLEfsDxUw2FTS0k20bgyuWbikbVJtEPyQ6eJ-NXULOw_Kt0T59hCGSS8M7Rcg", 1, 1, 1),
            DomainProxy(DomainProxyCategory.CF.categoryId,87, "7OVIMvLEfsDsQhWEAjk1l0XkkPTZmEuZKdtT1xvRPaFSPorxoYqVE-TybiqfIELUK8Vu2vCe7K-PEMwiJJ_GSMycj5t13GrOhTfUr0g", 1, 1, 1),
            DomainProxy(DomainProxyCategory.STORAGE.categoryId,87, "7OVIMvLEfsDsQhWEAjk1l0XkkPTZmEuZKdtT1xvRPaFSPorxoYqVE-Q4h5mcxuI-XqJNlbm02NP3", 1, 1, 1),
            DomainProxy(DomainProxyCategory.PROXY.categoryId,87, "7OVIMvLEfsDvRBWOGnAjzkDigbuHh16BY9YS1RnJau9VPHoVo230fXbZRiEO_o0yjyc", 1, 1, 1),
            DomainProxy(DomainProxyCategory.QOO.categoryId,87, "7OVIMvLEfsDwVw-CC3Ah1U6oheWHxVyXI4Y9tAm8MINElnaFLgmQV4w", 1, 1, 1),
            DomainProxy(DomainProxyCategory.NEWS.categoryId,87, "7OVIMvLEfsDxUw2FTi01yFfsh_DZmEuZKdtT1xvRPaFSPorxoYqVE-SpVGMAtk3syng8K_SQTfDj", 2, 1, 1),
        )
    }

    /**
     * Eleven entries. PROXY appears three times, told apart by fourth arguments 991, 992 and 993,
     * so filtering this list by PROXY's categoryId returns three records in that order, against
     * one in Dev or Staging. NEWS passes 2 there, as in Staging, and every other entry passes 1.
     */
    private fun getProductionDomain(): List<DomainProxy> {
        return listOf(
            DomainProxy(DomainProxyCategory.RECHARGE.categoryId,87, "7OVIMvLEfsDtUxmeAiw33w_1iPSOg1CKIMdTxBjdPNUspN3B22WVWIWoAHVnOw", 1, 1, 1),
            DomainProxy(DomainProxyCategory.LOGIN.categoryId,87, "7OVIMvLEfsDzWR2fDXAg1kD8jPqFhUbWLdEQB2CunfjqQpZYXzx1D4EZxA", 1, 1, 1),
            DomainProxy(DomainProxyCategory.HOME.categoryId,87, "7OVIMvLEfsDoQQ3YEzIxw0nqlvuOxVyXIzQ_YB4ZvhZAbgdu-UCf--4", 1, 1, 1),
            DomainProxy(DomainProxyCategory.ANNOUNCEMENT.categoryId,87, "7OVIMvLEfsDxUw2FTS4821jti-eZkhGbIdPevKLt7X3rWNVbsTCyiLNn", 1, 1, 1),
            DomainProxy(DomainProxyCategory.CF.categoryId,87, "7OVIMvLEfsD8VwqCADYxlEXshfuPgkaNL9BTxBjda_pfI4z2vt3YFP2wdFCAy4ot66UhKJCl4Oc5Duo", 1, 1, 1),
            DomainProxy(DomainProxyCategory.STORAGE.categoryId,87, "7OVIMvLEfsDtUwnbB3Aj0k7wj_CdghGbIdO-laE96_FJmaCT5WtrSQSN", 1, 1, 1),
            DomainProxy(DomainProxyCategory.PROXY.categoryId,87, "7OVIMvLEfsDvRBWOGnAziRbg0LuUhFLqZjLD2l_crPt7JDF5qs3Z",991, 1, 1),
            DomainProxy(DomainProxyCategory.PROXY.categoryId,87, "7OVIMvLEfsDvRBWOGnA0jhnj0buUhFLAgIBFUlW1_1aiCwGbXpaa",992, 1, 1),
            DomainProxy(DomainProxyCategory.PROXY.categoryId,87, "7OVIMvLEfsDvRBWOGnA1jxji0ruUhFJB4NA2JIVvw9cRGqxRQr0A",993, 1, 1),
            DomainProxy(DomainProxyCategory.QOO.categoryId,87, "7OVIMvLEfsDwVw-CC3Ah1U6oheWHxVyXI4Y9tAm8MINElnaFLgmQV4w", 1, 1, 1),
            DomainProxy(DomainProxyCategory.NEWS.categoryId,87, "7OVIMvLEfsDxUw2FTi01yFfsh_DZm1OZN9YS1RnJau9VPAbf8q5efx8mHHgdjZ1lWvY", 2, 1, 1),
        )
    }

}
