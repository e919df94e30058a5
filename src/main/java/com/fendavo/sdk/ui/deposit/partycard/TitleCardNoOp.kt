package com.fendavo.sdk.ui.deposit.partycard

/**
 * Пустой обработчик для TitleCard.
 */
object TitleCardNoOp : () -> Unit {
  /**
   * A single shared instance; calling it has no effect.
   */
  override fun invoke() = Unit
}
