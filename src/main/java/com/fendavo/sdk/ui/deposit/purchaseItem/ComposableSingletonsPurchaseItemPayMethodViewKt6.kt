/*
 * Composable lambda with the same call as payMethodViewLambda2: no account level and no coupon.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable

internal val payMethodViewLambda6: @Composable () -> Unit = {
    PurchaseItemPayMethodView(useAccountLevel = false, selectedCoupon = null)
}
