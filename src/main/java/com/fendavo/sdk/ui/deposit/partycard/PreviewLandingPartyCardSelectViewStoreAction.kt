/*
 * The store-preview callback takes any DepositPartyCardAction and ignores it, so store previews
 * never start navigation or logic.
 */
package com.fendavo.sdk.ui.deposit.partycard

import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction

/**
 * Пустой onAction для store-preview: действия игнорируются.
 */
object PreviewLandingPartyCardSelectViewStoreAction : (DepositPartyCardAction) -> Unit {
  override fun invoke(action: DepositPartyCardAction) = Unit
}
