package com.fendavo.sdk.ui.deposit.paymentdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.presentation.deposit.paymentdetail.PaymentDetailAction

/**
 * The back button of the payment detail: sends [PaymentDetailAction.Back].
 */
internal class OenPayBackAction(private val onAction: (PaymentDetailAction) -> Unit) : () -> Unit {
    override fun invoke() = onAction(PaymentDetailAction.Back)
}

/**
 * Hands every action of the store info on to [onAction] unchanged.
 */
internal class OenPayStoreInfoAction(private val onAction: (PaymentDetailAction) -> Unit) : (PaymentDetailAction) -> Unit {
    override fun invoke(action: PaymentDetailAction) = onAction(action)
}

/**
 * Copies the account number of the virtual account to the clipboard.
 */
internal class OenPayCopyAccountClick(
    private val paymentDetailItem: DepositResultItem.PaymentDetailItem.OenPayVaccount,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("account", paymentDetailItem.account))
    }
}
