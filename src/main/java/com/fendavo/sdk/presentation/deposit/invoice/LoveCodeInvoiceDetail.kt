/*
 * Holds the love-code choice of a donated invoice, starting with nothing chosen and the built-in
 * list as the options.
 */
package com.fendavo.sdk.presentation.deposit.invoice

import com.fendavo.sdk.presentation.util.StringValue

/**
 * A donated invoice: the charity chosen, by its love code (three to seven digits), from the list.
 */
data class LoveCodeInvoiceDetail(
    val selectedLoveCodeItem: LoveCodeItem? = null,
    val loveCodeList: List<LoveCodeItem> = LOVE_CODES,
) {
    data class LoveCodeItem(val code: String, val name: StringValue)

    companion object {
        /**
         * This is the single built-in list. Both the default loveCodeList and findItemByCode read
         * it, so a code placed only in some detail's loveCodeList is still not found by
         * findItemByCode.
         */
        private val LOVE_CODES = listOf(
            LoveCodeItem("919", StringValue.DynamicString("Genesis Social Welfare Foundation")),
            LoveCodeItem("8585", StringValue.DynamicString("Taiwan Fund for Children and Families")),
            LoveCodeItem("25885", StringValue.DynamicString("Eden Social Welfare Foundation")),
        )

        /**
         * Null for a code that is not on the list.
         */
        fun findItemByCode(code: String): LoveCodeItem? = LOVE_CODES.firstOrNull { it.code == code }
    }
}
