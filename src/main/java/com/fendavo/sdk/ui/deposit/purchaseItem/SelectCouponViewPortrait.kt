/*
 * Lays out the portrait coupon-selection content by placing PartyCardPayDetailSelectView inside a
 * Column. Every action the view emits is forwarded to onAction.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.ui.deposit.purchaseItem.component.PartyCardPayDetailSelectView

@Composable
fun PortraitSelectCouponView(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit = {}
) {
    // Top arrangement and Start alignment keep the single child at the top-start corner when the
    // Column has more room than the content needs.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each action is forwarded unchanged. Because onAction defaults to a no-op, a caller that
        // omits it gets a view whose actions are dropped.
        PartyCardPayDetailSelectView(state) { onAction(it) }
    }
}
