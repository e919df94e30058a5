/*
 * Chooses the purchase-item screen layout from the result of isPortrait(). The same state and
 * action callback go to either layout. The file also declares previews for this screen and for
 * Footer.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.ui.deposit.component.Footer
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun PurchaseItemView(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit
) {
    // Both branches get the identical state and onAction, so the caller handles actions the same
    // way whichever layout is shown.
    if (isPortrait()) {
        PortraitPurchaseItemView(state,onAction)
    } else {
        LandingPurchaseItemView(state,onAction)
    }
}



/**
 * There are two previews of this screen: one at the default preview size, and one on the Pixel C
 * device with system UI, so the layout can be checked at a much wider size.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Preview(
    showSystemUi = true,
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    device = Devices.PIXEL_C //橫 2560 * 1800
)
@Composable
fun DepositMemberCardsViewPreview() {
    HornySDKTheme {
        // The preview uses a default DepositPurchaseItemViewState and a no-op onAction, so
        // interactions in the preview do nothing.
        PurchaseItemView(DepositPurchaseItemViewState(), onAction = {})
    }
}



@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    device = Devices.PIXEL_C //橫 2560 * 1800
)
@Composable
fun FooterPreview() {
    HornySDKTheme {
        // Footer is previewed with its only argument set to true.
        Footer(true)
    }
}
