/*
 * Names the two screens the purchase page switches between.
 */
package com.fendavo.sdk.presentation.deposit.purchaseItem

/**
 * The pages of the purchase screen: paying, or choosing a coupon.
 */
enum class PurchaseItemViewPage {
    Main,
    SelectCoupon,
}
