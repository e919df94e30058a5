/*
 * Gives each invoice carrier its numeric carrier_type id; there is no lookup from an id back to a
 * constant.
 */
package com.fendavo.sdk.presentation.deposit.invoice

/**
 * The carrier_type of a stored or sent Carrier (0 is none).
 */
enum class InvoiceCarrierType(val id: Int) {
    INVOICE_CARRIER_TYPE_EMAIL(1),
    INVOICE_CARRIER_TYPE_MOBILE_BARCODE(2),
    INVOICE_CARRIER_TYPE_LOVECODE(3),
    INVOICE_CARRIER_TYPE_EZPAY(4),
}
