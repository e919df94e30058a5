/*
 * Renders the landing layout of the purchase-item screen: a summary card on the left and, after a
 * divider, a right-hand panel showing either the payment view or the coupon picker. Before
 * drawing, it adds a bonus to the pack's base paid coins, free coins and HP. The bonus comes
 * either from the account-level feedback use case or from one selected coupon. Everything is read
 * from a single DepositPurchaseItemViewState, and user actions go back out through onAction.
 * Changing state.page animates between the two right-hand pages.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.data.model.vo.deposit.CouponType
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.getFreeCoins
import com.fendavo.sdk.data.model.vo.deposit.getHP
import com.fendavo.sdk.data.model.vo.deposit.getPaidCoins
import com.fendavo.sdk.domain.usecase.deposit.GetFeedbackFreeCurrencyAmountUseCase
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage
import com.fendavo.sdk.ui.deposit.home.LandingDepositItemView
import com.fendavo.sdk.ui.deposit.purchaseItem.component.ItemPaymentView
import com.fendavo.sdk.ui.until.component.VerticalNormalDivider

import kotlin.math.roundToLong

@Composable
fun LandingPurchaseItemView(state: DepositPurchaseItemViewState, onAction: (DepositPurchaseItemAction) -> Unit) {
    // Without a viewItem, nothing is emitted, not even the outer row.
    val viewItem = state.viewItem ?: return
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Missing data or pack content counts as zero, so the totals below still add up.
        val paidCoin = viewItem.data?.pack_content?.getPaidCoins() ?: 0
        val freeCoin = viewItem.data?.pack_content?.getFreeCoins() ?: 0

        // Bonus free coins: from the account level, or from a free-coin coupon
        val freeCoinBonus = if (state.useAccountLevel) {
            // When the account level is in use, this use case alone sets the free-coin bonus, and
            // the coupon branches below all yield 0 even if a coupon is selected.
            GetFeedbackFreeCurrencyAmountUseCase().execute(
                paidCoin,
                viewItem.nowUpgradeLevel,
                viewItem.nowLevel,
                viewItem.maximumPurchaseNtdAmount,
            )
        } else {
            // A coupon adds free coins only when its coin_type equals the free-coin id; otherwise
            // the bonus is 0.
            if (state.selectedCoupon != null && state.selectedCoupon.coupon.coin_type == HCoinType.FREE_COIN.id) {

                val couponType = state.selectedCoupon.coupon.type

                // A NUMERIC coupon adds coin_count as is. A PERCENTAGE coupon scales paid coins:
                // 300 paid coins with coin_count 10 gives 300 × 0.1 = 30, rounded to a Long. Any
                // other type adds 0.
                if (couponType == CouponType.NUMERIC.id) {
                    state.selectedCoupon.coupon.coin_count.toLong()

                } else if (couponType == CouponType.PERCENTAGE.id) {
                    (paidCoin * (state.selectedCoupon.coupon.coin_count  / 100f)).roundToLong()

                } else { 0L }

            } else { 0L }
        }

        // This repeats the numeric/percentage rule for paid-coin coupons, and the percentage is
        // again taken of paidCoin.
        val paidCouponCoin = if (!state.useAccountLevel && state.selectedCoupon != null && state.selectedCoupon.coupon.coin_type == HCoinType.PAID_COIN.id) {
            val couponType = state.selectedCoupon.coupon.type
            if (couponType == CouponType.NUMERIC.id) {
                state.selectedCoupon.coupon.coin_count.toLong()

            } else if (couponType == CouponType.PERCENTAGE.id) {
                (paidCoin * (state.selectedCoupon.coupon.coin_count  / 100f)).roundToLong()

            } else { 0L }
        } else 0L

        // HP coupons follow the same rule, but a percentage is still taken of paidCoin, not of the
        // pack's HP.
        val powerCouponCoin = if (!state.useAccountLevel && state.selectedCoupon != null && state.selectedCoupon.coupon.coin_type == HCoinType.POWER.id) {
            val couponType = state.selectedCoupon.coupon.type
            if (couponType == CouponType.NUMERIC.id) {
                state.selectedCoupon.coupon.coin_count.toLong()

            } else if (couponType == CouponType.PERCENTAGE.id) {
                (paidCoin * (state.selectedCoupon.coupon.coin_count  / 100f)).roundToLong()

            } else { 0L }
        } else 0L

        val power = viewItem.data?.pack_content?.getHP() ?: 0

        // Each amount on the card is the base value plus its bonus, and partyCard is always null
        // on this layout.
        LandingDepositItemView(
            itemImageRes = viewItem.imageRes,
            itemImageUrl = viewItem.imageUrl,
            paidCurrencyAmount = paidCoin + paidCouponCoin,
            freeCurrencyAmount = freeCoin + freeCoinBonus,
            hpAmount = power + powerCouponCoin,
            price = viewItem.price,
            partyCard = null
        )

        VerticalNormalDivider()

        // Entering Main slides in from the left and pushes the old page right, while any other
        // page enters from the right. SizeTransform with clip = false lets content draw outside
        // the changing bounds during the animation.
        AnimatedContent(
            targetState = state.page,
            transitionSpec = {
                (if (targetState == PurchaseItemViewPage.Main) {
                    (slideInHorizontally(initialOffsetX = { -300 }) + fadeIn()) togetherWith (slideOutHorizontally(targetOffsetX = { 300 }) + fadeOut())
                } else {
                    (slideInHorizontally(initialOffsetX = { 300 }) + fadeIn()) togetherWith (slideOutHorizontally(targetOffsetX = { -300 }) + fadeOut())
                }).using(SizeTransform(clip = false))
            },
            label = ""
        ) { page ->
            when (page) {
                PurchaseItemViewPage.Main -> {
                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        item {
                            // remember(onAction) keeps one lambda instance until onAction changes,
                            // so the child is not handed a new callback on every recomposition.
                            ItemPaymentView(
                                state = state,
                                onAction = remember(onAction) { { onAction(it) } }
                            )
                        }
                    }
                }

                // The coupon page gets the same state and the same kind of remembered callback as
                // the payment page.
                PurchaseItemViewPage.SelectCoupon -> {
                    SelectCouponView(
                        state = state,
                        onAction = remember(onAction) { { onAction(it) } }
                    )
                }
            }
        }
    }

}
