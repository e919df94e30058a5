/*
 * Composable lambda with the same account-level, no-coupon call as payMethodViewLambda1.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable

internal val payMethodViewLambda4: @Composable () -> Unit = {
    PurchaseItemPayMethodView(useAccountLevel = true, selectedCoupon = null)
}
