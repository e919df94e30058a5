package com.fendavo.sdk.domain.usecase.until

import java.text.DecimalFormat

/**
 * DecimalFormat uses the default locale, so the grouping and decimal marks can differ from ',' and
 * '.'.
 */
internal class TextThousandNumberUseCase {
    /**
     * Formats a [Long] number using a thousand separator.
     *
     * @param number The number to format.
     * @return The formatted number as a [String].
     */
    fun execute(number: Long): String = DecimalFormat("#,###").format(number)

    /**
     * Formats an [Int] number using a thousand separator.
     *
     * @param number The number to format.
     * @return The formatted number as a [String].
     */
    fun execute(number: Int): String = DecimalFormat("#,###").format(number)

    /**
     * Formats a [String] representing a number using a thousand separator.
     * If the string contains a decimal point, it formats to two decimal places.
     *
     * @param number The number string to format.
     * @return The formatted number as a [String], or the original string if parsing fails.
     */
    fun execute(number: String): String {
        return try {
            // The pattern gives two decimals, for example "1234.5" becomes "1,234.50" and "0.5"
            // becomes ".50".
            val pattern = if (number.contains(".")) "#,###.00" else "#,###"
            DecimalFormat(pattern).format(number.toDouble())
        } catch (e: NumberFormatException) {
            number
        }
    }
}
