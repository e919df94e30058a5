/*
 * Composable lambda that draws the pay-method view at account level with no coupon selected.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable

internal val payMethodViewLambda1: @Composable () -> Unit = {
    PurchaseItemPayMethodView(useAccountLevel = true, selectedCoupon = null)
}
