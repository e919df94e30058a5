/*
 * Holds the whole immutable state of the party card deposit flow. It covers the current page and
 * content page, the amounts and packs on offer, the payment choices made so far, the invoice, the
 * chosen prize with its rewards, and user info.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.presentation.deposit.home.PartyCardMonthlyRewards
import com.fendavo.sdk.presentation.deposit.home.UserInfoState
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState

/**
 * A default instance opens on the Main page with SelectAmount content and the Monthly prize. All
 * selections are null and all lists are empty. Changes go through copy. showPack is nullable, so
 * null can mean something different from an empty list.
 */
data class DepositPartyCardViewState(
    val passId:Int = 0,
    val page: PartyCardPage = PartyCardPage.Main,
    val contentPage: PartyCardContentPage = PartyCardContentPage.SelectAmount,

    /*Select Amount*/
    val packContentItem: PackContentItem? = null,
    val amounts: List<PartyCardShowAmount> = emptyList(),

    val showPack: List<PackContentItem>? = null,

    val paymentOptionDataItems: List<PaymentOptionItemState> = emptyList(),
    val selectedAmount: PartyCardShowAmount? = null,
    val selectedOptionItem: PaymentOptionItemState? = null,
    val selectedChannel: Channel? = null,
    val showPartyCard: PartyCardViewItem? = null,
    val invoiceState: InvoiceState = InvoiceState(),

    /*Your Reward*/
    val selectedPrize: PartyCardPrize = PartyCardPrize.Monthly,
    val partyCardRewards: PartyCardMonthlyRewards = PartyCardMonthlyRewards(),
    val userInfoState: UserInfoState? = null,
)
