/*
 * Lists the user intents of the deposit home screen as a sealed hierarchy: the object cases carry
 * no data, and only OnPurchaseItemClick carries the chosen PurchaseItem.
 */
package com.fendavo.sdk.presentation.deposit.home

import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem

sealed class DepositHomeAction {
    object RefreshDepositState : DepositHomeAction()
    object RefreshData : DepositHomeAction()
    object ShowHomePage : DepositHomeAction()
    object ShowPartyCard : DepositHomeAction()
    object ShowPartyCardInfo : DepositHomeAction()
    object ShowLevelInfo : DepositHomeAction()
    object ShowLevelUp : DepositHomeAction()
    object CancelSubscription : DepositHomeAction()
    class OnPurchaseItemClick(val item: PurchaseItem) : DepositHomeAction()
}
