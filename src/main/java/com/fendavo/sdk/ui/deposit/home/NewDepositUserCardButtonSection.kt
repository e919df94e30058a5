/*
 * Renders a party card's action area: a row of buttons above one centered note line, both chosen
 * by the PartyCardStatus passed in. The caller supplies the already formatted price and expiry
 * strings and the two click callbacks. Nothing is kept between recompositions, so the layout
 * follows type on every call. onPrimaryClick is wired only in PURCHASED, EXPIRED and NEVER, while
 * onMoreClick is wired in every state except NEVER.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.ui.deposit.component.DepositDisabledButton
import com.fendavo.sdk.ui.deposit.component.DepositPrimaryButton
import com.fendavo.sdk.ui.deposit.component.DepositSecondaryButton
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * priceText is shown only for EXPIRED and NEVER, and expiryDate only for PURCHASED; the other
 * states ignore them.
 */
@Composable
fun ButtonSection(
    type: PartyCardStatus,
    priceText: String,
    expiryDate: String,
    onPrimaryClick: () -> Unit,
    onMoreClick: () -> Unit
) {
    // The 8dp spacing is the gap between the button row and the note text below it.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // ✅ Layout 1: Horizontal Row (按鈕行)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top // 保持頂部對齊
        ) {
            // This when only emits buttons; the note text below picks its string with a separate
            // when over the same four states.
            when (type) {
                // 1. [PURCHASED] 已購買：兩個按鈕 (月訂 + 更多)
                PartyCardStatus.PURCHASED -> {
                    // weight(1f) gives this button whatever width the 80dp More button and the 6dp
                    // gap leave, so a 300dp row yields 300 - 80 - 6 = 214dp here.
                    DepositPrimaryButton(
                        text = stringResource(R.string.deposit_partycard_btn_monthly),
                        onClick = onPrimaryClick,
                        modifier = Modifier.weight(1f),
                    )
                    DepositSecondaryButton(
                        text = stringResource(R.string.deposit_partycard_btn_more),
                        onClick = onMoreClick,
                        modifier = Modifier.width(80.dp), // 固定寬度
                        borderColor = SdkColor.neutral0,
                        textColor = SdkColor.fontPrimary,
                    )
                }

                // 2. [SUBSCRIBED] 已訂閱：一個禁用按鈕 + 更多
                PartyCardStatus.SUBSCRIBED -> {
                    // The disabled button takes no click handler, so in SUBSCRIBED only the More
                    // button reacts to taps.
                    DepositDisabledButton(
                        text = stringResource(R.string.deposit_partycard_btn_sub),
                        modifier = Modifier.weight(1f),
                    )
                    DepositSecondaryButton(
                        text = stringResource(R.string.deposit_partycard_btn_more),
                        onClick = onMoreClick,
                        modifier = Modifier.width(80.dp),
                        borderColor = SdkColor.neutral0,
                        textColor = SdkColor.fontPrimary,
                    )
                }

                // 3. [EXPIRED] 過期：兩個按鈕 (價格 + 更多)
                PartyCardStatus.EXPIRED -> {
                    // Same layout as PURCHASED, but the label is the caller's priceText instead of
                    // a fixed string resource.
                    DepositPrimaryButton(
                        text = priceText,
                        onClick = onPrimaryClick,
                        modifier = Modifier.weight(1f),
                    )
                    DepositSecondaryButton(
                        text = stringResource(R.string.deposit_partycard_btn_more),
                        onClick = onMoreClick,
                        modifier = Modifier.width(80.dp),
                        borderColor = SdkColor.neutral0,
                        textColor = SdkColor.fontPrimary,
                    )
                }

                // 4. [NEVER] 未購買：單個主按鈕 (填滿)
                PartyCardStatus.NEVER -> {
                    // With no second button in the row, fillMaxWidth lets this one span the full
                    // row width.
                    DepositPrimaryButton(
                        text = priceText,
                        onClick = onPrimaryClick,
                        modifier = Modifier.fillMaxWidth(), // 獨佔一行
                    )
                }

                else -> {}
            }
        }

        // ✅ Layout 2: 描述文字
        // 根據狀態顯示不同的說明文字
        val noteText = when (type) {
            // expiryDate is appended directly after the label with no separator, so any spacing
            // between them has to come from the resource text or from the caller's string.
            PartyCardStatus.PURCHASED -> stringResource(R.string.deposit_partycard_end_time) + expiryDate
            PartyCardStatus.SUBSCRIBED -> stringResource(R.string.deposit_partycard_note_auto)
            PartyCardStatus.EXPIRED -> stringResource(R.string.deposit_partycard_note_reunlock)
            // Because this when is used as a value and has no else branch, it compiles only while
            // these four cases cover every PartyCardStatus.
            PartyCardStatus.NEVER -> stringResource(R.string.deposit_partycard_note_unlock)
        }

        // TextAlign.Center centers each line of the note, including wrapped lines, within its own
        // width.
        Text(
            text = noteText,
            color = SdkColor.fontSecondary, // 次要顏色
            style = SdkTypography.body2,
            textAlign = TextAlign.Center
        )
    }
}
