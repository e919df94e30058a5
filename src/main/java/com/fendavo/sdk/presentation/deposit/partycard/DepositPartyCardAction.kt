/*
 * Defines the closed set of actions for the party card deposit flow: going back and moving between
 * pages, choosing an amount, prize, payment option or channel, paying, taking invoice updates and
 * showing an error page.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState

sealed class DepositPartyCardAction {

    object BackToMainAction : DepositPartyCardAction()

    object GoToSelectAmount : DepositPartyCardAction()

    /**
     * SelectPrizeAction and OnPrizeArrowClick both carry a PartyCardPrize but are separate cases,
     * so a when over this sealed class can handle each one differently.
     */
    class SelectPrizeAction(val prize: PartyCardPrize) : DepositPartyCardAction()

    class SelectedAmountAction(val partyCardShowAmount: PartyCardShowAmount) : DepositPartyCardAction()

    object OnClickPay : DepositPartyCardAction()

    class SelectPayMethod(val item: PaymentOptionItemState) : DepositPartyCardAction()

    class SelectChannelAction(val channel: Channel) : DepositPartyCardAction()

    class OnInvoiceStateChange(val state: InvoiceState) : DepositPartyCardAction()
    class OnPrizeArrowClick(val prize: PartyCardPrize) : DepositPartyCardAction()

    /**
     * msgRes is a plain Int that is passed through with no check.
     */
    class ShowErrorPage(val msgRes: Int) : DepositPartyCardAction()
}
