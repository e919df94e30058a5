package com.fendavo.sdk.ui.deposit.partycard

/** Default no-op click handler for the prize card. */
private object PrizeCardOnClick : () -> Unit {
    /**
     * Intentionally empty; calling it has no effect and returns Unit.
     */
    override fun invoke() {
    }
}
