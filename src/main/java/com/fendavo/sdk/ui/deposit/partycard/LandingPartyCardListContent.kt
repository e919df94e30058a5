/*
 * Acts as a LazyListScope builder for the landing card flow, adding a single item that renders
 * PartyCardPaymentView with the stored state and callback.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.lazy.LazyListScope

import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewState

/**
 * Содержимое LazyColumn landing-версии card-flow: единственный item с
 * [PartyCardPaymentView].
 */
class LandingPartyCardListContent(
    private val state: DepositPartyCardViewState,
    private val onAction: (DepositPartyCardAction) -> Unit,
  ) : (LazyListScope) -> Unit {

  override fun invoke(listScope: LazyListScope) {
    listScope.item {
      // The state is fixed when the object is built, so showing newer state needs a new instance.
      PartyCardPaymentView(state, onAction)
    }
  }
}
