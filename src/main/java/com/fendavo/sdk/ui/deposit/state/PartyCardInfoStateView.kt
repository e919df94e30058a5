/*
 * Shows the party-card pack details in a layout chosen by screen orientation, with a back action
 * wired to the caller's callback. The outer box swallows taps. Portrait hands the pack list and
 * callback to a portrait wrapper. Landscape lays out a back image, a scrollable card and a
 * trailing gap in one row.
 */
package com.fendavo.sdk.ui.deposit.state

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.ui.deposit.partycard.LandingPartyCardInfoView
import com.fendavo.sdk.ui.deposit.partycard.PortraitPartyCardInfoView
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun PartyCardInfoStateView(
    modifier: Modifier = Modifier,
    showPack: List<PackContentItem>,
    onBackClick: () -> Unit = {},
) {
    // The no-op click with null indication absorbs every tap on the box area, so touches don't
    // reach content drawn beneath this overlay.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null, //设置点击不反映
                onClick = { }),
        contentAlignment = Alignment.TopStart
    ) {

        if (isPortrait()) {
            // 仅在竖屏时显示
            PortraitPartyCardInfoStateView(
                showPack = showPack,
                onBackClick = onBackClick,
            )
        } else {
            // Only the landscape branch gets its own fill-and-padding modifier (20dp sides, 12dp
            // top and bottom); the caller's modifier applies just to the outer box in both
            // branches.
            LandingPartyCardInfoStateView(
                modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 12.dp),
                showPack = showPack,
                onBackClick = onBackClick,
            )
        }
    }
}

@Composable
private fun LandingPartyCardInfoStateView(
    modifier: Modifier = Modifier,
    showPack: List<PackContentItem>,
    onBackClick: () -> Unit = {},
) {
    // With SpaceBetween the back image sits at the start, the 10dp spacer at the end, and the card
    // floats in the space left between them.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // FillBounds stretches the drawable to exactly 45x22 dp whatever its aspect ratio; in
        // landscape this image is the only element that calls onBackClick.
        Image(
            painter = painterResource(R.drawable.ic_cela_back_landing),
            contentDescription = "返回",
            modifier = Modifier.size(45.dp, 22.dp).clickable(onClick = { onBackClick() }),
            contentScale = ContentScale.FillBounds,
        )

        LandingPartyCardInfoCard(showPack)

        Spacer(modifier = Modifier.width(10.dp))
    }
}

@Composable
private fun PortraitPartyCardInfoStateView(
    showPack: List<PackContentItem>,
    onBackClick: () -> Unit = {},
) {
    // Content goes in as a lambda so the wrapper decides where to place it, alongside the back
    // callback.
    PartyCardInfoStateViewPortrait(
        { PortraitPartyCardInfoView(showPack) },
        onBackClick,
    )
}

@Composable
private fun LandingPartyCardInfoCard(
    showPack: List<PackContentItem>,
) {
    // A single-item LazyColumn makes the whole info view scroll vertically when it is taller than
    // the short landscape height.
    LazyColumn {
        item {
            LandingPartyCardInfoView(showPack)
        }
    }
}

@Preview(showBackground = true, widthDp = 667, heightDp = 375)
@Composable
fun PreviewPartyCardInfoStateView() {
    // The theme block is empty, so the 667x375 landscape preview shows only a background.
    HornySDKTheme {
    }
}
