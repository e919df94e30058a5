/*
 * isHolding is true only for PURCHASED and SUBSCRIBED, not for NEVER or EXPIRED.
 */
package com.fendavo.sdk.presentation.deposit

enum class PartyCardStatus {
    NEVER, // 從未訂閱過(從未儲值)
    PURCHASED, // 使用h點一次購買
    SUBSCRIBED, // 儲值後訂閱
    EXPIRED, // 訂閱逾期

    ;

    val isHolding: Boolean
        get() = this == PURCHASED || this == SUBSCRIBED
}
