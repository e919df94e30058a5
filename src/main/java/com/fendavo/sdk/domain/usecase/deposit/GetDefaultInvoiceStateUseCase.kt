/*
 * Builds the starting invoice form state from the saved carrier and the required invoice type.
 * execute converts the integer with InvoiceRequiredType.fromId, reads the carrier synchronously
 * and passes both to the builder, which picks an invoice option by carrier_type. With no carrier,
 * or with carrier_type 0, only the required type and the account email are set. Otherwise the
 * state is marked as recorded, and a non-empty carrier email replaces the account email.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.domain.usecase.account.usecase.GetUserEmailUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.GetCarrierUseCase
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceCarrierType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceRequiredType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeInvoiceDetail
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail

class GetDefaultInvoiceStateUseCase() : IGetDefaultInvoiceStateUseCase {

    /**
     * The carrier use case is created on the first execute call and reused for later calls.
     */
    private val getCarrierUseCase by lazy {
        GetCarrierUseCase()
    }

    override fun execute(invoiceRequired : Int): InvoiceState {
        return createInvoiceStateByCarrierAndInvoiceRequired(
            invoiceRequiredType = InvoiceRequiredType.fromId(invoiceRequired),
            carrier = getCarrierUseCase.execute()
        )
    }

    private fun createInvoiceStateByCarrierAndInvoiceRequired(
        carrier : Carrier? ,
        invoiceRequiredType: InvoiceRequiredType
    ) : InvoiceState {
        // The account email is the fallback value. It is fetched even when the carrier's email
        // later replaces it.
        var defaultEmail = GetUserEmailUseCase().execute()

        if (carrier == null || carrier.carrier_type == 0){
            return InvoiceState(
                invoiceRequiredType = invoiceRequiredType,
                email = defaultEmail, /// default email
            )
        }


        var email = carrier.email ?: ""

        if (email.isNotEmpty()) {
            defaultEmail = carrier.email
        }

        // The personal and love-code options are both built in advance from the carrier's barcode
        // and love code, with missing codes passed as empty strings. At most one of them is
        // returned.
        var personalInvoiceOption : InvoiceOption = InvoiceOption.Personal(
            detail = PersonalInvoiceDetail.Mobile(
                code = carrier.barcode?.barcode ?: ""
            )
        )


        var loveCodeInvoiceOption : InvoiceOption = InvoiceOption.LoveCode(
            detail = LoveCodeInvoiceDetail(
                selectedLoveCodeItem = LoveCodeInvoiceDetail.findItemByCode(code = carrier.lovecode?.lovecode ?: "")
            )
        )


        val invoiceOption: InvoiceOption = run {
            when (carrier.carrier_type) {
                InvoiceCarrierType.INVOICE_CARRIER_TYPE_EZPAY.id -> {
                    // An EzPay carrier gets EzPay detail only when the required type is also
                    // EzPay. Otherwise it falls back to the mobile-barcode option.
                    if (invoiceRequiredType == InvoiceRequiredType.InvoiceRequiredTypeEzpay) {
                        personalInvoiceOption = InvoiceOption.Personal(
                            detail = PersonalInvoiceDetail.EzPay
                        )
                    }
                    personalInvoiceOption
                }
                InvoiceCarrierType.INVOICE_CARRIER_TYPE_MOBILE_BARCODE.id -> {
                    personalInvoiceOption
                }
                InvoiceCarrierType.INVOICE_CARRIER_TYPE_LOVECODE.id -> {
                    loveCodeInvoiceOption
                }
                InvoiceCarrierType.INVOICE_CARRIER_TYPE_EMAIL.id -> {
                    InvoiceOption.Personal(
                        detail = PersonalInvoiceDetail.Email
                    )
                }
                else -> {
                    // Unrecognised carrier types get the same mobile-barcode option as the
                    // MOBILE_BARCODE case.
                    InvoiceOption.Personal(
                        detail = PersonalInvoiceDetail.Mobile(
                            code = carrier.barcode?.barcode ?: ""
                        )
                    )
                }
            }
        }


        // isRecord is true whenever a carrier with a nonzero type is present.
        return InvoiceState(
            invoiceRequiredType = invoiceRequiredType,
            selectedOption = invoiceOption,
            isRecord = true,
            email = defaultEmail,
        )

    }
}
