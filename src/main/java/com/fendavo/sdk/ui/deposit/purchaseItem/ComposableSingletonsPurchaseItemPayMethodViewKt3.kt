package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.vo.deposit.CouponType
import com.fendavo.sdk.data.model.vo.deposit.HCoinType

/**
 * Disabled button with a sample coupon: 1 percent more free H Coin, five of them held.
 */
internal val payMethodViewLambda3: @Composable () -> Unit = {
    PurchaseItemPayMethodView(useAccountLevel = true, selectedCoupon = Coupon(id = 1, count = 5, coupon = CouponDetail(id = 1, type = CouponType.PERCENTAGE.id, coin_type = HCoinType.FREE_COIN.id, coin_count = 1)))
}
