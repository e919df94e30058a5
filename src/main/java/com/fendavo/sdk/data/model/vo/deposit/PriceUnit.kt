/*
 * The period units, with the text resource shown for each.
 */
package com.fendavo.sdk.data.model.vo.deposit

import androidx.annotation.StringRes
import com.fendavo.sdk.R

/**
 * The unit of a party card period, by its server value.
 */
enum class PriceUnit(val value: Int, @StringRes val unitText: Int) {
    PRICE_UNIT_DAY(1, R.string.deposit_sub_day_text),
    PRICE_UNIT_MONTH(2, R.string.deposit_sub_month_text),
    /**
     * Value 0 stands for a unit the client does not know, not for a real period.
     */
    PRICE_UNIT_UNKNOWN(0, R.string.deposit_sub_unknown_unit_text),
}
