/*
 * Holds a serializable coupon and builds localized display text from its amount, picking an "HC"
 * or "%" suffix by matching type against CouponType ids.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.CouponType
import kotlinx.serialization.Serializable

@Serializable
data class CouponDetail(
    val id: Int,
    val type: Int,
    val coin_type: Int,
    val coin_count: Int,
    val count: Int? = null
){
    @Composable
    fun getShowText(withCount: Boolean = true): String{
        // For example, coin_count 10 with a NUMERIC type and count 3 gives "10HC <name> x 3"; a
        // null count prints "x null".
        return coin_count.toString() +
                when(type){
                    CouponType.NUMERIC.id -> "HC"
                    CouponType.PERCENTAGE.id -> "%"
                    else ->  ""
                } + " ${stringResource(R.string.deposit_coupon_name_text)}" + (if (withCount) " x $count" else "")
    }

    @Composable
    fun getUseShownText() = stringResource(R.string.deposit_coupon_use_text).format(coin_count.toString() + when(type){
        CouponType.NUMERIC.id -> "HC"
        CouponType.PERCENTAGE.id -> "%"
        else -> ""
    })
}
