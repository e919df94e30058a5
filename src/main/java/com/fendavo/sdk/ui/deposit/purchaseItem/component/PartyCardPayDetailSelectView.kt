/*
 * Builds the coupon part of a party card deposit purchase screen as one Compose column that is
 * drawn entirely from DepositPurchaseItemViewState. In landscape it first shows a pill button that
 * sends GoMainCouponPageAction, followed by a labelled divider. It then lists state.coupons and
 * marks the one equal to state.selectedCoupon, or shows a private empty-message view when the list
 * is empty. A rule divider and the rule text always come last. Taps only emit actions, so a new
 * selection appears only after the caller passes back updated state.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemAction
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewState
import com.fendavo.sdk.ui.deposit.component.CouponItemView
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.TextDivider

/** 派對卡儲值明細：優惠券選擇與使用規則 */
@Composable
fun PartyCardPayDetailSelectView(
    state: DepositPurchaseItemViewState,
    onAction: (DepositPurchaseItemAction) -> Unit = {},
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The negation means the main-coupon shortcut and its divider appear only when
        // isPortrait() returns false.
        if (!isPortrait()) {
            /** 前往主要優惠卷 */
            TextButton(
                onClick = {
                    onAction(DepositPurchaseItemAction.GoMainCouponPageAction)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(100))
                    .clip(RoundedCornerShape(100)),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.primary,
                    disabledContainerColor = Color.Transparent.copy(alpha = 0.7f),
                    disabledContentColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f)
                ),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 0.dp),
                content = {
                    Text(
                        text = stringResource(R.string.party_deposit_main_coupon_text),
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelLarge
                    )
                },
            )
            Spacer(modifier = Modifier.height(20.dp))
            /** 分割線 */
            TextDivider(
                text = stringResource(R.string.deposit_coupon_text)
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        if (state.coupons.isNotEmpty()) {
            // Gaps between coupon rows are 12.dp in portrait and 20.dp in landscape.
            Column(
                verticalArrangement = Arrangement.spacedBy(if (isPortrait()) 12.dp else 20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                state.coupons.forEach { coupon ->
                    CouponItemView(
                        isSelected = coupon == state.selectedCoupon,
                        coupon = coupon,
                        onClick = {
                            onAction(DepositPurchaseItemAction.SelectCoupon(coupon = it))
                        },
                    )
                }
            }
            // Both branches end with the same 20.dp spacer, so the rule divider sits at the same
            // distance whether or not coupons exist.
            Spacer(modifier = Modifier.height(20.dp))
        } else {
            CouponEmptyView()
            Spacer(modifier = Modifier.height(20.dp))
        }
        /** 分割線 */
        TextDivider(
            text = stringResource(R.string.deposit_coupon_rule_text)
        )
        Spacer(modifier = Modifier.height(20.dp))
        /** 注意事項 */
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The rules are one string resource, aligned to the start and spanning the full width.
            Text(
                text = stringResource(R.string.deposit_coupon_rule_detail_text),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.displaySmall
            )
        }
        // The trailing spacer leaves 20.dp below the rules, which matches the spacing above each
        // divider.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Shown in place of the coupon list when state.coupons is empty; the 80.dp horizontal padding
 * narrows the centred message so long text wraps in the middle of the row.
 */
@Composable
private fun CouponEmptyView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.deposit_coupon_empty_text),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
