/*
 * Describes one entry of the deposit home; data tells which of the two kinds it is and keeps the
 * source object.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.AmountPack

/**
 * One item of the deposit home: an HCoin package or a party card, with its price, HCoins, HP and
 * image (imageUrl, or imageRes when it cannot be loaded).
 */
data class PurchaseItem(
    val price: String,
    val hcCount: Int,
    val hpower: Int,
    val imageRes: Int,
    val data: PurchaseItemData,
    val imageUrl: String? = null,
    val canBuy: Boolean = true,
) {
    /**
     * Another name for imageUrl; both always give the same value.
     */
    val storageImageUrl: String? get() = imageUrl
}

sealed class PurchaseItemData {
    data class AmountPackData(val pack: AmountPack) : PurchaseItemData()

    data class PartyCardData(val data: PartyCardViewItem) : PurchaseItemData()
}
