/*
 * Builds the next invoice state when the user switches invoice options. If the option kind is
 * unchanged, the incoming state is returned as is. Otherwise the stored carrier is read and used
 * to prefill the new option: a love code lookup, a mobile barcode, or EzPay detail.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.domain.usecase.deposit.home.GetCarrierUseCase
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceCarrierType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceRequiredType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeInvoiceDetail
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail

class PerformNewInvoiceStateUseCase : IPerformNewInvoiceStateUseCase {
    /**
     * Created on first use, so no carrier lookup happens while the option kind stays the same.
     */
    private val getCarrierUseCase: GetCarrierUseCase by lazy { GetCarrierUseCase() }

    override fun execute(
        oldState: InvoiceState,
        actionState: InvoiceState,
    ) = when {
        // Compares runtime classes, not values: moving from one Personal detail to another returns
        // the incoming state untouched.
        oldState.selectedOption::class == actionState.selectedOption::class -> actionState
        else -> {
            // May be null; each use below falls back to an empty code or barcode.
            val carrier = getCarrierUseCase.execute()
            when (val selectedOption = actionState.selectedOption) {
                is InvoiceOption.LoveCode -> actionState.copy(
                    selectedOption = selectedOption.copy(
                        detail = selectedOption.detail.copy(
                            selectedLoveCodeItem = LoveCodeInvoiceDetail.findItemByCode(
                                code = carrier?.lovecode?.lovecode ?: "",
                            ),
                        ),
                    ),
                )
                is InvoiceOption.Personal -> {
                    // The incoming Personal detail is discarded and rebuilt from the carrier's
                    // barcode.
                    val option = InvoiceOption.Personal(
                        detail = PersonalInvoiceDetail.Mobile(carrier?.barcode?.barcode ?: ""),
                    ).let {
                        // An EzPay carrier replaces the mobile barcode when EzPay invoices are required
                        if (carrier?.carrier_type == InvoiceCarrierType.INVOICE_CARRIER_TYPE_EZPAY.id &&
                            actionState.invoiceRequiredType == InvoiceRequiredType.InvoiceRequiredTypeEzpay
                        ) {
                            InvoiceOption.Personal(detail = PersonalInvoiceDetail.EzPay)
                        } else {
                            it
                        }
                    }
                    // Only the selected option is replaced; the required type and other fields
                    // come from the incoming state.
                    actionState.copy(selectedOption = option)
                }
            }
        }
    }
}
