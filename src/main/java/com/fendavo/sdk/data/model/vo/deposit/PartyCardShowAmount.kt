/*
 * Holds one purchasable deposit price option built from an API Amount, resolving its unit code and
 * recomputing whether it can be bought.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.Amount
import kotlinx.serialization.Serializable

@Serializable
data class PartyCardShowAmount (
    val type: Int,
    val period: Int,
    val amount: String,
    val unit: Int,
    val canBuy: Boolean,
    val originAmount: String = "",
    val isBonusActive: Boolean = false
    ){

    /**
     * A unit code that matches no PriceUnit value falls back to PRICE_UNIT_UNKNOWN.
     */
    val priceUnit: PriceUnit get() {
        return PriceUnit.values().find {
            it.value == unit
        } ?: PriceUnit.PRICE_UNIT_UNKNOWN
    }

    /**
     * Returns a copy: a SUBSCRIPT option becomes unbuyable when isSubscriptPurchase is true, and
     * any other type is reset to buyable.
     */
    fun updateCanBuy(endTime: Long, isSubscriptPurchase: Boolean): PartyCardShowAmount {
        return when (type) {
            DepositType.SUBSCRIPT.id -> copy(canBuy = !isSubscriptPurchase)
            else -> copy(canBuy = true)
        }
    }

    companion object{
        fun amountToPartyCardShowAmount(amount: Amount):PartyCardShowAmount{

            // Missing extras or bonus, or a null is_active, count as inactive.
            val bonusIsActive = amount.extras?.bonus?.is_active == true

            return PartyCardShowAmount(amount.type,amount.period,amount.amount,amount.unit, true, amount.origin_amount, bonusIsActive)
        }
    }
}
