/*
 * Draws a portrait card that summarizes a user's party-card level and benefits, with a collapsible
 * detail section and, for subscribers, a cancel-subscription button. One remembered isExpanded
 * flag controls which detail rows appear, the open/close label and the rotation of the toggle
 * arrow. The status value picks the header variant, the info icon and its tap action, which rows
 * stay visible without expanding, and whether the cancel button is shown. Numbers are formatted
 * through TextThousandNumberUseCase and times through PartyCardInfo helpers, then passed to
 * ShowNumberData rows. Three previews render the card as SUBSCRIBED, EXPIRED and NEVER.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.until.component.BodyMediumText
import com.fendavo.sdk.ui.until.component.HeadlineSmallText

/**
 * The caller supplies all data and callbacks. The card holds only its expansion state, and that
 * state is lost when the card leaves composition. endTime, stopTime and nextTime default to 0 and
 * are passed unchanged to the PartyCardInfo time helpers. Every callback defaults to a no-op, so a
 * caller that omits one gets taps that do nothing.
 */
@Composable
fun PortraitUserLevelCard(
    nowHp: Int,
    nextHp: Int,
    endTime: Long = 0,
    stopTime: Long = 0,
    nextTime: Long = 0,
    playerLevel: PartyCardInfo,
    maximumPurchaseHCoin: Long,
    status: PartyCardStatus = PartyCardStatus.NEVER, // NEVER / EXPIRED / PURCHASED / SUBSCRIBED
    onLevelInfoClick: () -> Unit = {}, // 點擊目前等級資訊
    onPartyCardInfoClick: () -> Unit = {}, // 點擊底下的提問圖
    onCancelSubscriptionClick: () -> Unit = {} // 取消訂閱
) {
    // Stacks the bordered card, a 20dp gap and the optional cancel button. isExpanded is
    // remembered here so the detail rows and the toggle bar further down read and write the same
    // flag.
    Column(
        modifier = Modifier
    ) {
        // Card Title
        var isExpanded by remember { mutableStateOf(false) }

        // The border and the clip use the same 12dp rounded shape, so the filled header band and
        // the filled toggle bar stay inside the rounded outline instead of spilling past its
        // corners.
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp)),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The header band is filled with the primary colour, the same colour as the card
                // border.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.primary)
                ) {
                    BodyMediumText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterStart)
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        stringResource(R.string.deposit_sub_name_text)
                    )
                }
                // The left side takes weight(1f) in each branch, which pushes the info icon to the
                // right edge whatever the header width.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // For NEVER the hint is drawn inside this row under the placeholder header.
                    // For every other status it is drawn below the row, so the hint appears
                    // exactly once in either case.
                    when (status) {
                        PartyCardStatus.NEVER -> {
                            Column(modifier = Modifier.weight(1f)) {
                                NoLevelHeaderView(color = color11)
                                PartyCardHintView(partyCardStatus = status)
                            }
                        }
                        else -> PlayerLevelHeaderView(
                            playerLevel = playerLevel,
                            isLight = status.isHolding,
                            modifier = Modifier.weight(1f)
                        )
                    }

                    // Only EXPIRED gets the lock icon; every other status shows the question mark.
                    val imageRes = when (status) {
                        PartyCardStatus.EXPIRED -> R.drawable.ic_cela_lock // 過期鎖頭
                        else -> R.drawable.ic_cela_question // 其他為問號
                    }

                    Image(
                        painter = painterResource(imageRes),
                        contentDescription = "level info",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable {
                                // NEVER opens the party-card info and PURCHASED or SUBSCRIBED open
                                // the level info. EXPIRED, and any other status, falls into the
                                // empty branch, so the lock icon is clickable but does nothing.
                                when (status) {
                                    PartyCardStatus.NEVER -> onPartyCardInfoClick()
                                    PartyCardStatus.PURCHASED,
                                    PartyCardStatus.SUBSCRIBED -> onLevelInfoClick()
                                    else -> {}
                                }

                            }
                    )
                }
                // All detail rows share 12dp side padding so they line up with the header text.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                ) {
                    // 合作方案描述文字
                    if (status != PartyCardStatus.NEVER) {
                        PartyCardHintView(partyCardStatus = status)
                    }

                    // The level-up view appears only when expanded. isMax is true when
                    // playerLevel.level is 11 or higher, so a level of 11 or 12 counts as max and
                    // a level of 10 does not.
                    AnimatedVisibility(visible = isExpanded) {
                        Column {
                            Spacer(Modifier.height(10.dp))

                            LevelUpView(
                                nowHp = nowHp,
                                nextHp = nextHp,
                                isLight = status.isHolding,
                                isMax = playerLevel.level >= 11
                            )
                        }
                    }

                    // The feedback rate stays visible without expanding whenever
                    // `status.isHolding` is true. Otherwise it shows only after the user expands
                    // the card.
                    AnimatedVisibility(visible = status.isHolding || isExpanded) {
                        Column {
                            Spacer(Modifier.height(10.dp))

                            // The first positional argument, isTitleLight and isDataFull all take
                            // status.isHolding, so a held card draws this row fully emphasised and
                            // a non-held card draws it dimmed.
                            ShowNumberData(
                                status.isHolding,
                                title = stringResource(R.string.deposit_level_percentage_text),
                                isTitleLight = status.isHolding,
                                data = TextThousandNumberUseCase().execute(playerLevel.feedbackPercentage), // 全站回饋率
                                isDataFull = status.isHolding,
                                unit = "%"
                            )
                        }
                    }

                    // Both season quota rows show only when expanded, even while
                    // `status.isHolding` is true.
                    AnimatedVisibility(visible = isExpanded) {
                        // Both quota rows sit in one block, so they appear and disappear together.
                        Column {
                            Spacer(Modifier.height(10.dp))

                            // data is the caller's maximumPurchaseHCoin. For any status except
                            // NEVER, the unit adds "/" and the level's maxPurchaseHCoin, so the
                            // row reads as the caller's figure against the level's cap.
                            ShowNumberData(
                                status.isHolding,
                                title = stringResource(R.string.deposit_level_season_quota_text),
                                isTitleLight = status.isHolding,
                                data = TextThousandNumberUseCase().execute(
                                    maximumPurchaseHCoin
                                ),
                                unit = when (status) {
                                    // NEVER gets no denominator, so only the caller's figure is
                                    // shown.
                                    PartyCardStatus.NEVER -> ""
                                    else -> {
                                        "/" + TextThousandNumberUseCase().execute(playerLevel.maxPurchaseHCoin) // 這一段為固定
                                    }
                                }
                            )

                            Spacer(Modifier.height(10.dp))

                            // The numerator is derived from maximumPurchaseHCoin through
                            // getMaxReceiveHCoin, so it changes with that argument. The
                            // denominator is the level's own maxReceiveHCoin and does not depend
                            // on the argument.
                            ShowNumberData(
                                status.isHolding,
                                title = stringResource(R.string.deposit_level_season_get_text),
                                isTitleLight = status.isHolding,
                                data = TextThousandNumberUseCase().execute(
                                    playerLevel.getMaxReceiveHCoin(maximumPurchaseHCoin)
                                ), // H Cela 贈送上限
                                unit = when (status) {
                                    PartyCardStatus.NEVER -> ""
                                    else -> {
                                        "/" + TextThousandNumberUseCase().execute(
                                            playerLevel.maxReceiveHCoin
                                        ) // 這一段為固定
                                    }
                                }
                            )
                        }
                    }

                    // Uses the same visibility rule as the feedback-rate row: the rows are always
                    // shown while holding, and otherwise only when expanded.
                    AnimatedVisibility(visible = status.isHolding || isExpanded) {
                        Column {
                            Spacer(Modifier.height(10.dp))

                            // The end-time text comes only from endTime. Callers that rely on the
                            // default pass 0 to the helper.
                            ShowNumberData(
                                status.isHolding,
                                title = stringResource(R.string.deposit_partycard_end_time),
                                isTitleLight = status.isHolding,
                                data = PartyCardInfo.getEndTimeText(
                                    endTime = endTime,
                                ), // 到期時間
                                unit = ""
                            )

                            Spacer(Modifier.height(10.dp))

                            // The helper is told whether the status is SUBSCRIBED, so PURCHASED
                            // and EXPIRED both pass false along with the same stopTime and
                            // nextTime.
                            ShowNumberData(
                                status.isHolding,
                                title = stringResource(R.string.partycard_detail_text_01),
                                isTitleLight = status.isHolding,
                                data = PartyCardInfo.getNextSendTimeText(
                                    status == PartyCardStatus.SUBSCRIBED,
                                    stopTime,
                                    nextTime
                                ), // 下次發放時間
                                unit = ""
                            )
                        }
                    }

                    // Leaves space between the last row and the toggle bar.
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }

            // Animates between 0 and 180 degrees over 300ms whenever isExpanded changes. The value
            // is read inside graphicsLayer, so each animation frame updates only the layer.
            val rotationAngle by animateFloatAsState(
                targetValue = if (isExpanded) 180f else 0f,
                animationSpec = tween(durationMillis = 300) // 動畫時間
            )

            // The whole bar toggles expansion, not just the label or the arrow.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Flipping the flag changes every AnimatedVisibility block that depends on
                        // it, the button label and the arrow's target angle.
                        isExpanded = !isExpanded
                    }
                    .background(color11)
            ) {

                Row(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Shows the open text while collapsed and the close text while expanded.
                    BodyMediumText(
                        text = stringResource(
                            when (isExpanded) {
                                false -> R.string.common_open_btn
                                true -> R.string.common_close_btn
                            }
                        )
                    )

                    Spacer(Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_cela_triangle),
                        contentDescription = "open",
                        modifier = Modifier
                            .size(10.dp)
                            .graphicsLayer {
                                // At 180 degrees the triangle points the opposite way, which marks
                                // the expanded state.
                                rotationZ = rotationAngle
                            }
                    )
                }

            }
        }
        // The gap is always present, even when no cancel button follows.
        Spacer(modifier = Modifier.height(20.dp))

        // Only SUBSCRIBED shows cancellation, so PURCHASED holders never see it. The clip comes
        // before clickable so the touch ripple stays inside the rounded shape.
        if (status == PartyCardStatus.SUBSCRIBED) {
            // 取消訂閱
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(SdkDimen.radiusSection))
                    .clickable {
                        onCancelSubscriptionClick()
                    },
                shape = RoundedCornerShape(SdkDimen.radiusSection),
                color = Color.Transparent,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
            ) {
                // The text carries the vertical padding, which sets the button height.
                HeadlineSmallText(
                    modifier = Modifier.padding(vertical = 10.dp),
                    text = stringResource(R.string.deposit_cancel_subscription_text),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Previews SUBSCRIBED, which shows the held layout and the cancel button. stopTime and nextTime
 * keep their default of 0.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPortraitUserLevelCardSubNow() {
    HornySDKTheme {
        PortraitUserLevelCard(
            nowHp = 10,
            nextHp = 11,
            endTime = System.currentTimeMillis(),
            playerLevel = PartyCardInfo.LEVEL_1,
            maximumPurchaseHCoin = 5000,
            status = PartyCardStatus.SUBSCRIBED // NEVER / EXPIRED / PURCHASED / SUBSCRIBED
        )
    }
}

/**
 * Previews EXPIRED, which shows the lock icon whose tap does nothing and no cancel button.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPortraitUserLevelCardNoSubAndHasHistory() {
    HornySDKTheme {
        PortraitUserLevelCard(
            nowHp = 10,
            nextHp = 11,
            endTime = System.currentTimeMillis(),
            playerLevel = PartyCardInfo.LEVEL_1,
            maximumPurchaseHCoin = 5000,
            status = PartyCardStatus.EXPIRED // NEVER / EXPIRED / PURCHASED / SUBSCRIBED
        )
    }
}

/**
 * Previews NEVER, which shows the placeholder header with the hint in the top row and quota rows
 * without denominators once expanded.
 */
@Preview(showBackground = true)
@Composable
fun PreviewPortraitUserLevelCardSubNever() {
    HornySDKTheme {
        PortraitUserLevelCard(
            nowHp = 10,
            nextHp = 11,
            endTime = System.currentTimeMillis(),
            playerLevel = PartyCardInfo.LEVEL_1,
            maximumPurchaseHCoin = 5000,
            status = PartyCardStatus.NEVER // NEVER / EXPIRED / PURCHASED / SUBSCRIBED
        )
    }
}
