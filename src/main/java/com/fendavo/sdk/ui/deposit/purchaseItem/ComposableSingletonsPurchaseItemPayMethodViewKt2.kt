/*
 * Composable lambda that draws the pay-method view without account level and with no coupon
 * selected.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable

internal val payMethodViewLambda2: @Composable () -> Unit = {
    PurchaseItemPayMethodView(useAccountLevel = false, selectedCoupon = null)
}
