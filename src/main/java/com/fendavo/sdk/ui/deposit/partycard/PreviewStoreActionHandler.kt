package com.fendavo.sdk.ui.deposit.partycard

import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction

/** Preview no-op for store action callback. */
private object PreviewStoreActionHandler : (DepositPartyCardAction) -> Unit {
    /**
     * Every action is dropped, so store callbacks have no effect.
     */
    override fun invoke(action: DepositPartyCardAction) {
        // Preview no-op
    }
}
