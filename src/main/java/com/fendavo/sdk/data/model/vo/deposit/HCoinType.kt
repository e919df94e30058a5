/*
 * The HCoin kinds, by the id the server uses.
 */
package com.fendavo.sdk.data.model.vo.deposit

/**
 * The kinds of HCoin: paid, paid without tax, free, and power (HP).
 */
enum class HCoinType(val id: Int) {
    PAID_COIN(1),
    FREE_COIN(2),
    POWER(3),
    NO_TAX_COIN(4),
}
