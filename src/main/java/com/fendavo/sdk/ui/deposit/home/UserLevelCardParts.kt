/*
 * Builds the landscape level card of the deposit home from small parts. The status decides almost
 * everything: whether a level or the empty line heads the card, which icon shows and what it
 * opens, and which hint appears. Through isHolding it also decides whether texts and the bar are
 * bright primary or dimmed colorNoD2. Numbers are formatted by TextThousandNumberUseCase and times
 * by PartyCardInfo helpers before they reach the rows.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.ui.theme.colorNoD2

/**
 * The landscape level card of the deposit home: the level (or none), the party card hint, the HP
 * progress, the bonus rate, the season limit and the end time. The icon opens the level info for a
 * held card, the party card info when none was ever held; the lock of an expired card does nothing.
 */
@Composable
fun LandingUserLevelCard(
    nowLevelHp: Int,
    nextLevelHp: Int,
    level: PartyCardInfo,
    maximumPurchaseHCoin: Long,
    endTime: Long,
    stopTime: Long,
    nextTime: Long,
    status: PartyCardStatus,
    onLevelInformationClick: () -> Unit,
    onPartyCardInfoClick: () -> Unit,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The header takes the weight so the 20dp icon stays at the right edge; NEVER shows
            // the empty-level text, and any other status shows the level header, bright only while
            // holding.
            if (status == PartyCardStatus.NEVER) {
                Column(Modifier.weight(1f)) { NoLevelHeaderView(color = colorNoD2) }
            } else {
                PlayerLevelHeaderView(level, status.isHolding, Modifier.weight(1f))
            }
            // Only EXPIRED shows the lock; every other status shows the question mark, NEVER
            // included.
            Image(
                painter = painterResource(if (status == PartyCardStatus.EXPIRED) R.drawable.ic_cela_lock else R.drawable.ic_cela_question),
                contentDescription = "level info",
                modifier = Modifier.size(20.dp).clickable {
                    when (status) {
                        PartyCardStatus.NEVER -> onPartyCardInfoClick()
                        PartyCardStatus.PURCHASED, PartyCardStatus.SUBSCRIBED -> onLevelInformationClick()
                        else -> {}
                    }
                },
            )
        }
        PartyCardHintView(partyCardStatus = status)
        // Level 11 or above counts as the maximum, so level 12, for example, shows the max text
        // and a full bar whatever the HP.
        LevelUpView(nowHp = nowLevelHp, nextHp = nextLevelHp, isLight = status.isHolding, isMax = level.level >= 11)
        // The feedback percentage is formatted through a new TextThousandNumberUseCase and gets a
        // bare % suffix; the title dims together with the data, both following isHolding.
        ShowNumberData(
            status.isHolding,
            title = stringResource(R.string.deposit_level_percentage_text),
            isTitleLight = status.isHolding,
            data = TextThousandNumberUseCase().execute(level.feedbackPercentage),
            unit = "%",
        )
        ShowNumberData(
            status.isHolding,
            title = stringResource(R.string.deposit_level_season_quota_text),
            isTitleLight = status.isHolding,
            data = TextThousandNumberUseCase().execute(maximumPurchaseHCoin),
            unit = "",
        )
        // The end time and next send time arrive as finished strings, so their unit is empty; the
        // next send text also depends on whether the status is SUBSCRIBED.
        ShowNumberData(
            status.isHolding,
            title = stringResource(R.string.deposit_partycard_end_time),
            isTitleLight = status.isHolding,
            data = PartyCardInfo.getEndTimeText(endTime),
            unit = "",
        )
        ShowNumberData(
            status.isHolding,
            title = stringResource(R.string.partycard_detail_text_01),
            isTitleLight = status.isHolding,
            data = PartyCardInfo.getNextSendTimeText(status == PartyCardStatus.SUBSCRIBED, stopTime, nextTime),
            unit = "",
        )
    }
}

/**
 * The level line of a user who never held a party card.
 */
@Composable
internal fun NoLevelHeaderView(color: Color) {
    // The colour comes from the caller; the level card passes colorNoD2.
    Text(stringResource(R.string.deposit_partycard_empty), color = color, style = MaterialTheme.typography.headlineSmall)
}

/**
 * The party card note for the status; a purchased card shows its end time in the rows instead.
 */
@Composable
internal fun PartyCardHintView(partyCardStatus: PartyCardStatus) {
    // The when is an expression over the enum, so a new PartyCardStatus value fails to compile
    // until it is handled here.
    val note = when (partyCardStatus) {
        PartyCardStatus.NEVER -> R.string.deposit_partycard_note_unlock
        PartyCardStatus.EXPIRED -> R.string.deposit_partycard_note_reunlock
        PartyCardStatus.SUBSCRIBED -> R.string.deposit_partycard_note_auto
        // PURCHASED returns before any Text, so the composable emits nothing for it.
        PartyCardStatus.PURCHASED -> return
    }
    Text(stringResource(note), color = colorNoD2, style = MaterialTheme.typography.bodySmall)
}

/**
 * The level badge and name; dimmed while the card is not held.
 */
@Composable
internal fun PlayerLevelHeaderView(playerLevel: PartyCardInfo, isLight: Boolean, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // LEVEL_0 has no badge (imageRes -1).
        if (playerLevel.imageRes != -1) {
            Image(painterResource(playerLevel.imageRes), contentDescription = null, modifier = Modifier.size(28.dp))
            Spacer(Modifier.width(8.dp))
        }
        // The title is a string resource id held by the level info.
        Text(
            stringResource(playerLevel.title),
            color = if (isLight) MaterialTheme.colorScheme.primary else colorNoD2,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

/**
 * The HP got towards the next level; the top level shows "Max Level".
 */
@Composable
internal fun LevelUpView(nowHp: Int, nextHp: Int, isLight: Boolean, isMax: Boolean) {
    // One colour serves both the label and the bar.
    val color = if (isLight) MaterialTheme.colorScheme.primary else colorNoD2
    Column(Modifier.fillMaxWidth()) {
        // Below the top level, the label reads the level text and then, for example, 40 / 100; the
        // values are printed raw, without grouping.
        Text(
            if (isMax) stringResource(R.string.level_description_text_20) else "${stringResource(R.string.level_description_text_08)} $nowHp / $nextHp",
            color = color,
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(Modifier.height(4.dp))
        // Max or a non-positive nextHp gives a full bar, which also avoids dividing by zero.
        // Otherwise the ratio is clamped to 0..1, so 40 of 100 gives 0.4 and 150 of 100 gives 1.
        LinearProgressIndicator(
            progress = { if (isMax || nextHp <= 0) 1f else (nowHp.toFloat() / nextHp).coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth(),
            color = color,
        )
    }
}

/**
 * One row of the card: title on the left, data and unit on the right. The data is shown full
 * (primary) or dimmed.
 */
@Composable
internal fun ShowNumberData(
    isLight: Boolean,
    title: String,
    isTitleLight: Boolean,
    data: String,
    isDataFull: Boolean = isLight,
    unit: String,
) {
    // isLight is only read as the default of isDataFull, so passing isDataFull overrides it; data
    // and unit join without a space, giving for example 12%.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        // The title brightens to onBackground only when isTitleLight; otherwise it uses colorNoD2,
        // like dimmed data.
        Text(title, color = if (isTitleLight) MaterialTheme.colorScheme.onBackground else colorNoD2, style = MaterialTheme.typography.labelMedium)
        Text(
            data + unit,
            color = if (isDataFull) MaterialTheme.colorScheme.primary else colorNoD2,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
