/*
 * Draws the detail of a payment the user still has to finish outside the app. PaymentDetailView
 * picks the item composable by the kind of PaymentDetailViewItem and passes it submitAction.
 * PayInfoView and StoreInfoView each draw one title/value row through the private InfoRow, so both
 * rows look the same. Nothing here holds state; every action goes out through the callback the
 * caller passes in.
 */
package com.fendavo.sdk.ui.deposit.paymentdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.presentation.deposit.paymentdetail.PaymentDetailAction

/**
 * The payment left to finish outside the app: a convenience-store code or a bank account. Nothing
 * is drawn before the detail is set.
 */
@Composable
internal fun PaymentDetailView(
    paymentDetailState: PaymentDetailViewItem?,
    submitAction: (PaymentDetailAction) -> Unit,
) {
    // A LazyColumn with a single item, so the whole detail scrolls as one block instead of as
    // separate lazy rows.
    LazyColumn(Modifier.fillMaxSize()) {
        item {
            // Each kind passes both its inner API item and the view item itself, so the item
            // composable can read the server's detail and the view fields.
            when (paymentDetailState) {
                is PaymentDetailViewItem.OenPaySupermarketBarcode ->
                    OenPaySupermarketBarcodeItem(paymentDetailState.item, paymentDetailState, submitAction)

                is PaymentDetailViewItem.OenPayVaccount ->
                    OenPayVaccountItem(paymentDetailState.item, paymentDetailState, submitAction)

                // The item still exists but draws nothing, so the column stays blank until the
                // detail is set.
                null -> Unit
            }
        }
    }
}

/**
 * The payment method of the detail.
 */
@Composable
internal fun PayInfoView(paymentDetailItem: DepositResultItem.PaymentDetailItem) {
    // This when has no else branch, so it names each kind of PaymentDetailItem; a new kind needs
    // its own method string here.
    val method = when (paymentDetailItem) {
        is DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode -> R.string.deposit_payment_type_supermarket_barcode
        is DepositResultItem.PaymentDetailItem.OenPayVaccount -> R.string.deposit_payment_type_vaccount
    }
    // Left side is the fixed "pay way" label, right side the method string picked above.
    InfoRow(stringResource(R.string.deposit_pay_way_text), stringResource(method))
}

/**
 * What the payment buys (buyItem). The detail has no action of its own here; onAction is kept for
 * the caller's handler.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun StoreInfoView(
    paymentDetailItem: DepositResultItem.PaymentDetailItem,
    buyItem: String,
    onAction: (PaymentDetailAction) -> Unit,
) {
    // buyItem is shown exactly as the caller formatted it.
    InfoRow(stringResource(R.string.deposit_sub_get_text), buyItem)
}

/**
 * One line of the detail: the title and the value are pushed to opposite edges by SpaceBetween,
 * and 10dp of vertical padding spaces the rows.
 */
@Composable
private fun InfoRow(title: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(title, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.labelMedium)
        Text(value, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.labelMedium)
    }
}
