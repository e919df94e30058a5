/*
 * Carries an HCoin package and the user's level data to the purchase page; being serializable, it
 * can travel in a route.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import kotlinx.serialization.Serializable

/**
 * An HCoin package opened on the purchase page, with the user's level data the page needs for the
 * level bonus.
 */
@Serializable
data class PurchaseViewItem(
    val data: AmountPack?,
    val price: String,
    val imageRes: Int,
    val imageUrl: String?,
    val hcCount: Int,
    val nowUpgradeLevel: Int,
    val nowLevel: PartyCardInfo,
    val maximumPurchaseNtdAmount: Long,
    val isUpgrade: Boolean,
) {
    companion object {
        /**
         * A party card entry gives null data, since only AmountPackData holds a pack. Fields are
         * renamed on the way: maximumPurchaseHCoin becomes maximumPurchaseNtdAmount, nowLevelHp
         * becomes nowUpgradeLevel, and isSubscribedNow becomes isUpgrade.
         */
        fun purchaseItemToPurchaseViewItem(
            item: PurchaseItem,
            maximumPurchaseHCoin: Long,
            level: PartyCardInfo,
            nowLevelHp: Int,
            isSubscribedNow: Boolean,
        ) = PurchaseViewItem(
            data = (item.data as? PurchaseItemData.AmountPackData)?.pack,
            price = item.price,
            imageRes = item.imageRes,
            imageUrl = item.imageUrl,
            hcCount = item.hcCount,
            nowUpgradeLevel = nowLevelHp,
            nowLevel = level,
            maximumPurchaseNtdAmount = maximumPurchaseHCoin,
            isUpgrade = isSubscribedNow,
        )
    }
}
