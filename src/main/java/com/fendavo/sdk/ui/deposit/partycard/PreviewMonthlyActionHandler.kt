package com.fendavo.sdk.ui.deposit.partycard

import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction

/** Preview no-op for monthly party-card actions. */
private object PreviewMonthlyActionHandler : (DepositPartyCardAction) -> Unit {
    /**
     * Ignores the action, so no action variant changes any state.
     */
    override fun invoke(action: DepositPartyCardAction) {
        // Preview no-op
    }
}
