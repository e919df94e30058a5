/*
 * Picks the coupon-selection layout from isPortrait(). In portrait, PortraitSelectCouponView is
 * used. Otherwise, PartyCardPayDetailSelectView is shown directly with the same arguments.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.ui.deposit.purchaseItem.component.PartyCardPayDetailSelectView
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun SelectCouponView(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit = {}
) {
    if (isPortrait()) {
        PortraitSelectCouponView(state,onAction)
    } else {
        // This branch passes state and onAction straight through, without the Column wrapper that
        // the portrait path adds.
        PartyCardPayDetailSelectView(state,onAction)
    }
}
