/*
 * The kinds of package entry, matched to PackContentItem.type by id.
 */
package com.fendavo.sdk.data.model.vo.deposit

/**
 * What a package entry holds: HCoins of a kind (HCoinType) or a coupon.
 */
enum class PackContentType(val id: Int) {
    HCOIN(1),
    COUPON(2),
}
