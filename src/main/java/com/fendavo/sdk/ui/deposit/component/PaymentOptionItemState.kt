/*
 * Builds sorted payment option rows from an amount pack and resolves each row's icon and label
 * through the PaymentTypes lookup by name.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.api.deposit.response.PaymentType
import com.fendavo.sdk.presentation.deposit.PaymentTypes

data class PaymentOptionItemState(
    val name: String = "",
    val paymentType: PaymentType,
) : Display {

    companion object {
        fun amountPackToPaymentOptionItemStates(amountPack: AmountPack?):List<PaymentOptionItemState> {
            if (amountPack == null) {
                return emptyList()
            }
            // Only the pack's filtered payment types are used; each map key becomes the row name,
            // and rows are ordered by plain string comparison of that name.
            return amountPack
                .copy(payment_types = amountPack.filteredPaymentTypes)
                .payment_types
                .map {
                    PaymentOptionItemState(
                        name = it.key,
                        paymentType = it.value
                    )
                }
                .sortedBy { it.name }
        }
    }

    @Composable
    override fun getDisplayImageRes(): Int {
        // Icon and label use the same name lookup, so both always come from one PaymentTypes
        // entry.
        return PaymentTypes.fromName(name = name).imageRes
    }

    @Composable
    override fun getImageUrl(): String {
        return ""
    }

    @Composable
    override fun getDisplayText(): String {
        return stringResource(PaymentTypes.fromName(name = name).textRes)
    }
}
