/*
 * Composable lambda that draws PurchaseItemView from a default DepositPurchaseItemViewState, with
 * an empty lambda as its second argument.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState

internal val purchaseItemViewLambda1: @Composable () -> Unit = {
    PurchaseItemView(DepositPurchaseItemViewState(), {})
}
