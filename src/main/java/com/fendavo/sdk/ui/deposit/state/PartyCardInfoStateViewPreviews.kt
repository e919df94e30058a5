/*
 * Renders PartyCardInfoStateView in a design-time preview with a two-item showPack list, inside
 * HornySDKTheme and a full-size Surface, so the pack layout can be inspected without loading pack
 * data.
 */
package com.fendavo.sdk.ui.deposit.state

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PackContentType

import kotlin.collections.listOf

// Preview Composable Functions

@Preview(name = "Party Card Info Default", showBackground = true)
@Composable
private fun partyCardInfoDefaultPreview() {
        // The colors below are read from MaterialTheme.colorScheme inside the HornySDKTheme block.
        com.fendavo.sdk.ui.theme.HornySDKTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            // The modifier fills the Surface, makes it clickable with an empty handler, and draws
            // the theme surface color at 80% alpha. The first item's type id comes from
            // PackContentType.HCOIN and the second's from PackContentType.COUPON, so one entry of
            // each type is shown. Both items pass null for their last two arguments, so the view
            // is previewed with those fields absent.
            PartyCardInfoStateView(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { }
                    .background(
                        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.8f)
                    ),
                showPack = listOf(
                    PackContentItem(PackContentType.HCOIN.id, HCoinType.PAID_COIN.id, 100, null, null),
                    PackContentItem(PackContentType.COUPON.id, 2, 50, null, null)
                )
            )
        }
    }
}
