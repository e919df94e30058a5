/*
 * Tells what a payment buys, and holds the ids used to match prices and to query channels.
 */
package com.fendavo.sdk.data.model.vo.deposit

/**
 * What a payment buys: HCoins (no pass type), a party card bought once, or a monthly party card.
 * id is the amount type of a party card price, ptype the purchase type of the amount-channels query.
 */
enum class DepositType(val id: Int, val ptype: Int?) {
    Deposit(1, null),
    PURCHASES(2, 2),
    SUBSCRIPT(3, 3),
    ;

    /**
     * For example, an amount of type 3 gives SUBSCRIPT, and type 9 gives Deposit.
     */
    companion object {
        /**
         * An amount of an unknown type counts as a plain deposit.
         */
        fun findByAmount(amount: PartyCardShowAmount): DepositType =
            entries.firstOrNull { it.id == amount.type } ?: Deposit
    }
}
