/*
 * Renders the payment step of the item purchase screen as a stack: a pay-method header, a payment
 * option and channel picker, an invoice form shown only when the chosen channel needs one, and a
 * pay footer. It keeps no state of its own and reads everything from the view state. Each user
 * choice goes out through onAction as a DepositPurchaseItemAction, so selections only appear once
 * the caller passes back an updated state.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceAction
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceRequiredType
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.ui.deposit.component.Footer
import com.fendavo.sdk.ui.deposit.component.PaymentSelectView
import com.fendavo.sdk.ui.deposit.invoice.InvoiceView
import com.fendavo.sdk.ui.deposit.purchaseItem.PurchaseItemPayMethodView

@Composable
fun ItemPaymentView(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The second flag is true only for an upgrade whose maximumPurchaseNtdAmount is exactly 0.
        // A null viewItem gives false.
        PurchaseItemPayMethodView(
            state.useAccountLevel,
            state.viewItem?.isUpgrade == true && state.viewItem?.maximumPurchaseNtdAmount == 0L,
            state.selectedCoupon,
            onAction
        )
    }
    // The picker is given the current option and channel, and the chosen value is wrapped in
    // SelectPayMethod or SelectChannelAction.
    PaymentSelectView(
        state.paymentOptionDataItems,
        state.selectedOptionItem,
        {
            onAction(DepositPurchaseItemAction.SelectPayMethod(it))
        },
        state.selectedChannel,
        {
            onAction(DepositPurchaseItemAction.SelectChannelAction(it))
        }
    )
    // The form stays hidden when no channel is selected; the !! is reached only after the null
    // check passes.
    AnimatedVisibility(
        visible = state.invoiceState.invoiceRequiredType != InvoiceRequiredType.InvoiceRequiredTypeNone
                && state.selectedChannel != null
                && state.selectedChannel!!.invoice_required != 0,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        // Each invoice callback is cast to OnInvoiceStateChange, and its state is passed on as the
        // purchase action.
        InvoiceView(
            state.invoiceState,
            { onAction(DepositPurchaseItemAction.OnInvoiceStateChange((it as InvoiceAction.OnInvoiceStateChange).state)) }
        )
    }

    // The !! below runs only when this is true, because && short-circuits. For example, a channel
    // with invoice_required 0 enables Pay even if the invoice is incomplete.
    val isChannelValid = state.selectedOptionItem != null && state.selectedChannel != null
    Footer(
        isChannelValid && (state.invoiceState.isInvoiceComplete || state.selectedChannel!!.invoice_required == 0),
        {
            onAction(DepositPurchaseItemAction.OnClickPay)
        }
    )
}
