/*
 * Deserializes two optional coin wrappers and derives totals; a missing wrapper defaults to null
 * and counts as zero.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * hPower reads only hCoins, not the expiry wrapper: POWER entries of 5 and 3 give 8.
 */
@Serializable
data class HCoinResponse(

    @SerialName("h_coins")
    val hCoins: HCoinsWrapper? = null,

    @SerialName("h_coins_expiry")
    val hCoinsExpiry: HCoinsWrapper? = null,
) {
    // H 코인 총량
    val hCoin: Long
        get() = (hCoins?.total ?: 0L) + (hCoinsExpiry?.total ?: 0L)

    // 파워 코인 총량
    val hPower: Long
        get() = hCoins?.hCoins
            ?.filter { it.hCoinKind == HCoinType.POWER.id }
            ?.sumOf { it.hCoinCount } ?: 0L
}
