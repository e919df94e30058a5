package com.fendavo.sdk.ui.deposit.partycard

/** Default no-op click handler for the prize card container. */
private object PrizeCardContainerClickHandler : () -> Unit {
    /**
     * Does nothing; as an object, every reference shares one instance.
     */
    override fun invoke() {
    }
}
