package com.fendavo.sdk.ui.deposit.partycard

import com.fendavo.sdk.presentation.deposit.partycard.PartyCardPrize

/** Default no-op prize handler for the prize card container. */
private object PrizeCardContainerPrizeHandler : (PartyCardPrize) -> Unit {
    /**
     * The prize argument is ignored; every prize gets the same no-op.
     */
    override fun invoke(prize: PartyCardPrize) {
    }
}
