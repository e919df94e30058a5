/*
 * Models where a personal invoice is sent; only the mobile barcode carries data, and it validates
 * that data itself.
 */
package com.fendavo.sdk.presentation.deposit.invoice

/**
 * Where a personal invoice goes: the e-mail, the ezPay member carrier or a mobile barcode.
 */
sealed class PersonalInvoiceDetail {
    object Email : PersonalInvoiceDetail()

    object EzPay : PersonalInvoiceDetail()

    data class Mobile(val code: String = "") : PersonalInvoiceDetail() {
        /**
         * A mobile barcode is "/" and seven of 0-9, A-Z, ".", "+", "-", e.g. "/AB12+.-".
         */
        fun isCodeValid(): Boolean = MOBILE_BARCODE.matches(code)
    }

    private companion object {
        /**
         * The pattern is anchored and case-sensitive, so lowercase letters or an eighth character
         * fail; for example, "/ab12+.-" is rejected.
         */
        val MOBILE_BARCODE = Regex("^/[0-9A-Z.+-]{7}$")
    }
}
