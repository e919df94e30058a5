/*
 * Assembles the party card benefits page from the state's fields and forwards every user action
 * through the single onAction. The layout switches only at the top: portrait stacks the member
 * card over the progress, and landscape sets them side by side. The info cards, reward banner and
 * buttons below are the same in both orientations.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fendavo.sdk.presentation.deposit.partycard.LevelInfoAction
import com.fendavo.sdk.presentation.deposit.partycard.LevelInfoViewState
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.until.isPortrait

import java.text.NumberFormat
import java.util.Locale

/**
 * The party card benefits page: the member card beside the HP progress (stacked in portrait), the
 * three info cards, the monthly reward banner and the bottom buttons. It scrolls when the screen is
 * too short for it.
 */
@Composable
fun LevelInfoView(
    state: LevelInfoViewState,
    onAction: (LevelInfoAction) -> Unit = {},
) {
    // One formatter for every number on the page, grouped per the device locale.
    val numberFormat = remember { NumberFormat.getNumberInstance(Locale.getDefault()) }
    // verticalScroll comes before padding, so the margins scroll with the content instead of
    // framing a fixed viewport; the background sits outside the scroll and stays put.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SdkColor.backgroundPageMain)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = SdkDimen.layoutMarginHorizontal, vertical = SdkDimen.layoutMarginVertical),
        verticalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
        horizontalAlignment = Alignment.Start,
    ) {
        if (isPortrait()) {
            MemberCardSection(state.levelInfo, state.email, state.avatarImageUrl, state.avatarFrameUrl, onAction)
            ProgressSection(levelInfo = state.levelInfo, isHolding = state.status.isHolding)
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(SdkDimen.spacingMd),
                verticalAlignment = Alignment.Top,
            ) {
                // In the row, the member card keeps its own width and the progress section takes
                // the rest through weight(1f).
                MemberCardSection(state.levelInfo, state.email, state.avatarImageUrl, state.avatarFrameUrl, onAction)
                ProgressSection(
                    modifier = Modifier.weight(1f),
                    levelInfo = state.levelInfo,
                    isHolding = state.status.isHolding,
                )
            }
        }
        // The shared formatter goes to both the info cards and the banner, so their numbers are
        // grouped alike.
        InfoCardsRow(state.levelInfo, state.status, state.priceAmount, state.priceUnitValue, numberFormat, onAction)
        // The banner reads stopTime and nextTime from levelInfo, alongside the reward amounts and
        // the status.
        RewardBanner(
            state.rewardHc,
            state.rewardHp,
            state.status,
            state.levelInfo.stopTime,
            state.levelInfo.nextTime,
            numberFormat,
        )
        BottomButtonsRow(onAction)
    }
}
