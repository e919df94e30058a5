/*
 * A pure mapping with no I/O. There is one branch for each invoice option, and each builds a
 * Carrier from that option's carrier type id and the form's e-mail.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceCarrierType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail

/**
 * The invoice carrier a payment sends, from the invoice form: its kind, the e-mail, and the mobile
 * barcode or love code it carries.
 */
class CreateCarrierByInvoiceStateUseCase {
    /**
     * The when is an expression with no else, so every InvoiceOption and PersonalInvoiceDetail
     * must have a branch. A new kind will not compile until it gets a carrier here. If no love
     * code is chosen, a LoveCode holding a null code is still sent.
     */
    fun execute(state: InvoiceState): Carrier = when (val option = state.selectedOption) {
        is InvoiceOption.LoveCode -> Carrier(
            carrier_type = InvoiceCarrierType.INVOICE_CARRIER_TYPE_LOVECODE.id,
            email = state.email,
            lovecode = Carrier.LoveCode(option.detail.selectedLoveCodeItem?.code),
        )
        is InvoiceOption.Personal -> when (val detail = option.detail) {
            // Email and EzPay pass only the type and the e-mail, by position. The barcode and love
            // code keep the Carrier's default values.
            PersonalInvoiceDetail.Email -> Carrier(InvoiceCarrierType.INVOICE_CARRIER_TYPE_EMAIL.id, state.email)
            PersonalInvoiceDetail.EzPay -> Carrier(InvoiceCarrierType.INVOICE_CARRIER_TYPE_EZPAY.id, state.email)
            is PersonalInvoiceDetail.Mobile -> Carrier(
                carrier_type = InvoiceCarrierType.INVOICE_CARRIER_TYPE_MOBILE_BARCODE.id,
                email = state.email,
                barcode = Carrier.Barcode(detail.code),
            )
        }
    }
}
