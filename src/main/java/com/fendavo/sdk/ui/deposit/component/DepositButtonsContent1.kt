package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.theme.SdkColor

/**
 * <ui>
 *   <component>Button set demo: primary, disabled, secondary, and chip</component>
 * </ui>
 */
@Composable
fun DepositButtonsContent1() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Every onClick here is an empty lambda, so tapping any button in this demo does nothing.
        DepositPrimaryButton(
            text = "TWD$ 300 / 月",
            onClick = {}
        )
        DepositPrimaryButton(
            text = "續訂",
            onClick = {}
        )
        // Disabled through the primary button's enabled flag, shown beside the separate disabled
        // button below, which takes no onClick at all.
        DepositPrimaryButton(
            text = "禁用狀態",
            onClick = {},
            enabled = false
        )
        DepositDisabledButton(
            text = "已訂閱"
        )
        DepositSecondaryButton(
            text = "更多",
            onClick = {}
        )
        // Same secondary button with border and text colors overridden; the one above keeps
        // its defaults.
        DepositSecondaryButton(
            text = "更多（白色）",
            onClick = {},
            borderColor = SdkColor.neutral0,
            textColor = SdkColor.fontPrimary
        )
        DepositChipButton(
            text = "狂歡派對等級一覽",
            onClick = {}
        )
    }
}
