/*
 * Holds what a monthly plan grants and what it costs, and builds its price label. That label can
 * only be built inside a composable, because it reads a string resource.
 */
package com.fendavo.sdk.presentation.deposit.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.data.model.vo.deposit.PriceUnit

/**
 * 包月方案奖励
 */
data class PartyCardMonthlyRewards(
    val hc: Int = 0, // 包月方案包括的H币
    val hp: Int = 0, // 包月方案包括的H力值
    val coupons: List<CouponDetail> = listOf(), // 包月方案包括的优惠券
    val priceAmount: String = "", // 包月方案订阅的金额
    val priceUnit: PriceUnit = PriceUnit.PRICE_UNIT_MONTH, // 包月方案订阅的金额单位
) {
    // 获取订阅的价格文本
    @Composable
    fun getPriceText(): String {
        // An empty priceAmount gives "-". Otherwise the label joins the locale's dollarUnit, the
        // amount and the translated unit text.
        return if (priceAmount.isNotEmpty()) {
            val apiLanguage = ApiLanguage.fromLocale()
            "${apiLanguage.dollarUnit}$ $priceAmount / ${stringResource(priceUnit.unitText)}"
        } else {
            "-"
        }
    }
}
