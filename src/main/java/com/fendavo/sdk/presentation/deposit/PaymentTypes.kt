/*
 * Maps payment type name strings to a display icon and label, with DEFAULT as the catch-all.
 * fromName does an exact, case-sensitive match on typeName and returns DEFAULT when nothing
 * matches, so a caller that must tell an unknown name from a known one checks isSupportPaymentType
 * first.
 */
package com.fendavo.sdk.presentation.deposit

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fendavo.sdk.R

enum class PaymentTypes(val typeName: String, @DrawableRes val imageRes: Int, @StringRes val textRes: Int) {
    CREDIT("credit", R.drawable.ic_cela_creadit_card, R.string.credit),
    MONTHLY("monthly", R.drawable.ic_cela_creadit_card, R.string.monthly_credit),
    MONTHLY_CREDIT("monthly_credit", R.drawable.ic_cela_creadit_card, R.string.monthly),
    VACCOUNT("vaccount", R.drawable.ic_cela_atm, R.string.deposit_payment_type_vaccount),
    SUPERMARKET_BARCODE("supermarket_barcode", R.drawable.ic_cela_convenience, R.string.supermarket_barcode),
    TELECOM("telecom", R.drawable.ic_cela_telecom, R.string.telecom),
    EPOINT("epoint", R.drawable.ic_cela_pay, R.string.epoint),
    PAYPAL("paypal", R.drawable.ic_cela_paypal, R.string.paypal),
    CHINA_UNION_PAY("china_union_pay", R.drawable.ic_cela_union_pay, R.string.china_union_pay),
    ALIPAY("alipay", R.drawable.ic_cela_alipay2, R.string.alipay),
    WECHAT_PAY("wechat_pay", R.drawable.ic_cela_wechat, R.string.wechat_pay),
    POINT_CARD("point_card", R.drawable.ic_cela_point, R.string.point_card),
    CHINA_PAY("china_pay", R.drawable.ic_cela_alipay2, R.string.deposit_payment_type_china_pay),
    /**
     * imageRes -1 is not a drawable id, unlike every other entry.
     */
    DEFAULT("default", -1, R.string.deposit_default);

    companion object {
        fun fromName(name: String): PaymentTypes {
            return entries.firstOrNull { it.typeName == name } ?: DEFAULT
        }
        fun isSupportPaymentType(name: String): Boolean {
            // DEFAULT is one of the entries, so the name "default" also returns true.
            return entries.any { it.typeName == name }
        }
    }
}
