/*
 * A shared no-argument callback that, when called, sends the back direction to the singleton
 * deposit navigation manager.
 */
package com.fendavo.sdk.ui.deposit.partycard

import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager

/**
 * Действие кнопки назад в PortraitPartyCardSelectPage: навигация назад.
 */
object PortraitPartyCardSelectBackAction : () -> Unit {
  override fun invoke() = DepositNavigationManager.navigate(DepositNavigationDirections.back)
}
