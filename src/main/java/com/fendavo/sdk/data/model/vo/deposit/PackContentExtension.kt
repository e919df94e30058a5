/*
 * Sums coin and HP counts from pack content lists, and picks prices and display labels for party
 * cards. The list functions keep only items whose type matches the HCOIN id. They then add up
 * either each item's own count or, for rewards, the count of each item's first matching reward.
 * The JvmName properties expose these same sums to Java callers. The party card helpers choose an
 * amount by deposit type and turn it into text inside a composition.
 */
package com.fendavo.sdk.data.model.vo.deposit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.Amount
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.api.deposit.response.PartyCard
import com.fendavo.sdk.data.model.api.deposit.response.RewardItem

/**
 * The paid total counts both PAID_COIN and NO_TAX_COIN items, so counts of 100 and 20 give 120.
 */
fun List<PackContentItem>.getPaidCoins() =
    this.filter { it.type == PackContentType.HCOIN.id && (it.id == HCoinType.PAID_COIN.id || it.id == HCoinType.NO_TAX_COIN.id) }
        .sumOf { it.count }

fun List<PackContentItem>.getFreeCoins() =
    this.filter { it.type == PackContentType.HCOIN.id && it.id == HCoinType.FREE_COIN.id }
        .sumOf { it.count }

fun List<PackContentItem>.getHP() =
    this.filter { it.type == PackContentType.HCOIN.id && it.id == HCoinType.POWER.id }
        .sumOf { it.count }

/**
 * Each HCOIN item adds its first FREE_COIN reward count, or 0 if it has none, so an empty list
 * gives 0.
 */
fun List<PackContentItem>.getRewardFreeCoins() =
    this.filter { it.type == PackContentType.HCOIN.id }.sumOf { it.getRewardFreeCoins() }

fun List<PackContentItem>.getRewardsHP() =
    this.filter { it.type == PackContentType.HCOIN.id }.sumOf { it.getRewardsHP() }

/**
 * Items with null coupons add nothing, and coupons keep their list order, duplicates included.
 */
fun List<PackContentItem>.getRewardsCoupons() = this.flatMap { it.coupons ?: emptyList() }

@get:JvmName("paidCoins") val List<PackContentItem>.paidCoins get() = getPaidCoins()
@get:JvmName("rewardFreeCoins") val List<PackContentItem>.rewardFreeCoins get() = getRewardFreeCoins()
@get:JvmName("rewardsHP") val List<PackContentItem>.rewardsHP get() = getRewardsHP()
@get:JvmName("rewardsCoupons") val List<PackContentItem>.rewardsCoupons get() = getRewardsCoupons()

/**
 * Only the first matching reward counts, so a second FREE_COIN reward in the same item is ignored.
 */
fun PackContentItem.getRewardFreeCoins() =
    rewards?.firstOrNull { it.type == PackContentType.HCOIN.id && it.id == HCoinType.FREE_COIN.id }?.count
        ?: 0

fun PackContentItem.getRewardsHP() =
    rewards?.firstOrNull { it.type == PackContentType.HCOIN.id && it.id == HCoinType.POWER.id }?.count
        ?: 0


/**
 * Falls back to the string "0" when no SUBSCRIPT amount exists, so the result is never null.
 */
fun PartyCard.getShowPrice() =
    amounts.firstOrNull { it.type == DepositType.SUBSCRIPT.id }?.amount ?: "0"

// Prefers a buyable amount of type 3, otherwise the type-2 amount with the shortest period.
fun PartyCardViewItem.getDefaultAmount(): PartyCardShowAmount? {
    // Gives null when neither lookup matches, and among equal periods minByOrNull keeps the first.
    return this.amounts.firstOrNull { it.type == DepositType.SUBSCRIPT.id && it.canBuy }
        ?: amounts.filter { it.type == DepositType.PURCHASES.id }.minByOrNull { it.period }
}

@Composable
fun PartyCardShowAmount.getShowText(): String {
    // Subscription amounts show a fixed string, while others join the period and unit text with no
    // separator.
    return if (this.type == DepositType.SUBSCRIPT.id) {
        stringResource(R.string.deposit_reward_plan_sub)
    } else {
        "$period${stringResource(this.priceUnit.unitText)}"
    }
}

/**
 * The getter is Composable, so it can only be read inside a composition.
 */
@get:JvmName("showText")
val PartyCardShowAmount.showText: String @Composable get() = getShowText()
