/*
 * Renders the portrait purchase-item screen, which switches between a main page and a
 * coupon-selection page according to `state.page`. The header's title and back behaviour follow
 * the same page: on Main, back goes through `DepositNavigationManager`, and on SelectCoupon, back
 * sends `GoMainCouponPageAction` through `onAction`. The main page shows the item's amounts and
 * `ItemPaymentView`. `DepositItemInfoView` derives those amounts by adding a bonus to the pack's
 * base content, taken either from account-level feedback or from the selected coupon.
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.CouponType
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.getFreeCoins
import com.fendavo.sdk.data.model.vo.deposit.getHP
import com.fendavo.sdk.data.model.vo.deposit.getPaidCoins
import com.fendavo.sdk.domain.usecase.deposit.GetFeedbackFreeCurrencyAmountUseCase
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.presentation.deposit.purchaseItem.PurchaseItemViewPage
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.deposit.home.PortraitDepositItemView
import com.fendavo.sdk.ui.deposit.purchaseItem.component.ItemPaymentView
import com.fendavo.sdk.ui.portrait.OnlyTextNavigateBarHeader
import com.fendavo.sdk.ui.portrait.PortraitHeaderScrollLayout
import kotlin.math.roundToLong

@Composable
internal fun PortraitPurchaseItemView(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit,
) {
    val header = when (state.page) {
        PurchaseItemViewPage.Main -> OnlyTextNavigateBarHeader(
            title = StringValue.StringResource(R.string.deposit_result_title),
            showBack = true,
            onBack = {
                DepositNavigationManager.navigate(
                    DepositNavigationDirections.back
                )
            },
        )

        PurchaseItemViewPage.SelectCoupon -> OnlyTextNavigateBarHeader(
            title = StringValue.StringResource(R.string.deposit_coupon_text),
            showBack = true,
            onBack = remember(onAction) {
                {
                    onAction(DepositPurchaseItemAction.GoMainCouponPageAction)
                }
            },
        )
    }

    PortraitHeaderScrollLayout(
        headerContent = header,
        paddingBigHead = 12.dp
    ) {
        // Page changes animate horizontally: returning to Main slides the new content in from the
        // left and pushes the old page out to the right, and going to SelectCoupon does the
        // reverse.
        AnimatedContent(
            targetState = state.page,
            transitionSpec = {
                if (targetState == PurchaseItemViewPage.Main) {
                    // The 300 offsets are in pixels, not dp, because the offset lambdas return raw
                    // Int values.
                    slideInHorizontally(initialOffsetX = { -300 }) + fadeIn() togetherWith
                            slideOutHorizontally(targetOffsetX = { 300 }) + fadeOut()
                } else {
                    slideInHorizontally(initialOffsetX = { 300 }) + fadeIn() togetherWith
                            slideOutHorizontally(targetOffsetX = { -300 }) + fadeOut()
                }.using(
                    SizeTransform(clip = false)
                )
            },
            label = ""
        ) { targetState ->
            when (targetState) {
                PurchaseItemViewPage.Main -> Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    DepositItemInfoView(
                        state = state,
                    )

                    Spacer(Modifier.height(20.dp))

                    ItemPaymentView(
                        state = state,
                        onAction = remember(onAction) {
                            {
                                onAction(it)
                            }
                        },
                    )
                }

                PurchaseItemViewPage.SelectCoupon -> SelectCouponView(
                    state = state,
                    onAction = remember(onAction) {
                        {
                            onAction(it)
                        }
                    },
                )

                else -> {}
            }
        }
    }
}

@Composable
private fun DepositItemInfoView(
    state: DepositPurchaseItemViewState,
) {
    // Without a `viewItem` nothing is drawn at all.
    val viewItem = state.viewItem ?: return

    // A missing `data` or `pack_content` counts as 0 for paid coins, free coins and hp alike.
    val paidCoins = viewItem.data?.pack_content?.getPaidCoins() ?: 0
    val freeCoins = viewItem.data?.pack_content?.getFreeCoins() ?: 0
    val hp = viewItem.data?.pack_content?.getHP() ?: 0

    // Account-level feedback replaces any free-coin coupon bonus
    val freeCoinBonus: Long = if (
        state.useAccountLevel
    ) {
        // The feedback bonus is computed from the pack's paid coins and the item's level fields,
        // and a new use-case instance is built on each recomposition.
        GetFeedbackFreeCurrencyAmountUseCase().execute(
            totalHC = paidCoins,
            nowLevelHp = viewItem.nowUpgradeLevel,
            nowMaxFreeBack = viewItem.maximumPurchaseNtdAmount,
            nowLevel = viewItem.nowLevel,
        )
    } else if (
        state.selectedCoupon != null
        && state.selectedCoupon.coupon.coin_type == HCoinType.FREE_COIN.id
        ) {
        // A NUMERIC coupon adds `coin_count` as a fixed amount. A PERCENTAGE coupon takes that
        // percent of the paid coins in Float math, then rounds: for example, 500 paid coins with
        // `coin_count` 10 gives 500 × 0.1 = 50. Any other coupon type adds 0.
        val couponCoinCount = state.selectedCoupon.coupon.coin_count.toLong()
        when (state.selectedCoupon.coupon.type) {
            CouponType.NUMERIC.id -> couponCoinCount

            CouponType.PERCENTAGE.id -> {
                (paidCoins * (couponCoinCount / 100f)).roundToLong()
            }

            else -> 0
        }
    } else 0

    // The paid bonus applies only when account level is off and the coupon's `coin_type` is paid.
    // Since a coupon has a single `coin_type`, at most one of the three coupon bonuses can be
    // non-zero.
    val paidCoinBonus: Long = if (
        !state.useAccountLevel
        && state.selectedCoupon != null
        && state.selectedCoupon.coupon.coin_type == HCoinType.PAID_COIN.id
        ) {
        val couponCoinCount = state.selectedCoupon.coupon.coin_count.toLong()
        when (state.selectedCoupon.coupon.type) {
            CouponType.NUMERIC.id -> couponCoinCount

            CouponType.PERCENTAGE.id -> {
                (paidCoins * (couponCoinCount / 100f)).roundToLong()
            }

            else -> 0
        }
    } else 0

    // The power bonus also bases its percentage on paid coins, not on pack hp. For example, with
    // 200 paid coins, 100 hp and a 15% power coupon, the bonus is 30, so 130 is shown.
    val powerCoinBonus: Long = if (
        !state.useAccountLevel
        && state.selectedCoupon != null
        && state.selectedCoupon.coupon.coin_type == HCoinType.POWER.id
        ) {
        val couponCoinCount = state.selectedCoupon.coupon.coin_count.toLong()
        when (state.selectedCoupon.coupon.type) {
            CouponType.NUMERIC.id -> couponCoinCount

            CouponType.PERCENTAGE.id -> {
                (paidCoins * (couponCoinCount / 100f)).roundToLong()
            }

            else -> 0
        }
    } else 0

    // Each displayed amount is the pack's base content plus the matching bonus. Paid coins add the
    // paid bonus, and power is pack hp plus the power bonus.
    PortraitDepositItemView(
        itemImageUrl = viewItem.imageUrl,
        itemImageRes = viewItem.imageRes,

        paidCurrencyAmount = paidCoinBonus + paidCoins,
        freeCurrencyAmount = freeCoins + freeCoinBonus,
        hpAmount = powerCoinBonus + hp,

        price = viewItem.price,

        partyCard = null,
        partyCardShowAmount = null
    )
}
