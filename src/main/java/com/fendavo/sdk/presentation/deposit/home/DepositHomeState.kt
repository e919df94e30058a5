/*
 * Holds the deposit home screen state and derives the party card's monthly rewards from its
 * purchase items. The private getter recomputes the rewards from purchaseItems on every access,
 * while partyCardRewards only keeps a stored copy, so withUpdatedRewards must be called after
 * purchaseItems changes or the rewards stay stale.
 */
package com.fendavo.sdk.presentation.deposit.home

import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PriceUnit
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData

data class DepositHomeState(
    val isInitialized: Boolean = false,
    val userInfoState: UserInfoState = UserInfoState(),

    val purchaseItems: List<PurchaseItem> = mutableListOf(),
    val partyCardRewards: PartyCardMonthlyRewards = PartyCardMonthlyRewards(),
) {
    /**
     * 從 purchaseItems 提取派對卡每月獎勵資訊
     * - 取第一個派對卡商品
     * - 從 showPack[0] 解析 HP、H幣、優惠券
     * - 從 amounts 取最低月價格（period=1）
     */
    private val partyCardMonthlyRewards: PartyCardMonthlyRewards
        get() {
            // Only the first party-card item is read; if none exists, or it has no showPack,
            // default empty rewards come back.
            val partyCardItem = purchaseItems.find { it.data is PurchaseItemData.PartyCardData }
            val partyData = partyCardItem?.data as? PurchaseItemData.PartyCardData ?: return PartyCardMonthlyRewards()

            val showPack = partyData.data.showPack?.firstOrNull() ?: return PartyCardMonthlyRewards()

            val packCoins = showPack.count

            val rewards = showPack.rewards ?: emptyList()
            val hcFromRewards = rewards.find { it.id == HCoinType.FREE_COIN.id }?.count ?: 0
            val hpFromRewards = rewards.find { it.id == HCoinType.POWER.id }?.count ?: 0
            // showPack.count is added to the free-coin reward. For example, count 100 plus 50 gives
            // an hc of 150. The power reward becomes hp.
            val monthlyHc = packCoins + hcFromRewards

            val coupons = showPack.coupons ?: emptyList()

            // Only one-month amounts compete; amounts that don't parse as Int, such as "29.99",
            // rank last, so among "30", "29.99" and "25" the result is "25"; with no one-month
            // amount the price is empty and the unit defaults to month.
            val lowestMonthlyAmount = partyData.data.amounts
                .filter { it.period == 1 }
                .minByOrNull { it.amount.toIntOrNull() ?: Int.MAX_VALUE }

            return PartyCardMonthlyRewards(
                hc = monthlyHc,
                hp = hpFromRewards,
                coupons = coupons,
                priceAmount = lowestMonthlyAmount?.amount ?: "",
                priceUnit = lowestMonthlyAmount?.priceUnit ?: PriceUnit.PRICE_UNIT_MONTH
            )
        }

    /**
     * 從 purchaseItems 更新 partyCardRewards
     */
    fun withUpdatedRewards(): DepositHomeState {
        return copy(partyCardRewards = partyCardMonthlyRewards)
    }
}
