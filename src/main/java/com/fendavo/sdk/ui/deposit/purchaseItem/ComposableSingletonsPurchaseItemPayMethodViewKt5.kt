package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable
import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail

/**
 * Disabled button with the same sample coupon as payMethodViewLambda3: 1 percent off, up to 5
 * transactions.
 */
internal val payMethodViewLambda5: @Composable () -> Unit = {
    PurchaseItemPayMethodView(enableButton = false, coupon = Coupon(id = 1, describeId = 1, discountsDetail = CouponDetail(discountPercent = 1, minTransactionFullPrice = 2, maxTransactionFullPrice = 2, maxTransactionCount = 5)))
}
