/*
 * Renders the lower part of a party-card level screen as stateless Compose pieces: a row of three
 * equal-width info cards, a reward banner and a row of bottom buttons. Every value arrives as a
 * parameter, and every tap leaves only as a LevelInfoAction passed to the caller's onAction, so
 * nothing here keeps state. The status.isHolding flag sets the look throughout. When it is false,
 * the two benefit cards and the banner show a lock icon or a dark mask, and the subscription card
 * swaps its plan details for a price CTA with an overdue notice. CardTitleRow and DarkMaskOverlay
 * are shared by the cards and the banner.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.data.model.vo.deposit.PriceUnit
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.partycard.LevelInfoAction
import com.fendavo.sdk.ui.deposit.component.DepositSecondaryButton
import com.fendavo.sdk.ui.deposit.component.RewardValueDisplay
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkGradient
import com.fendavo.sdk.ui.theme.SdkTypography

import java.text.NumberFormat

/** 三張資訊卡片列：目前權益、剩餘 HCoin、訂閱方案。 */
@Composable
fun InfoCardsRow(
    levelInfo: LevelInfo,
    status: PartyCardStatus,
    priceAmount: String,
    priceUnitValue: Int,
    numberFormat: NumberFormat,
    onAction: (LevelInfoAction) -> Unit
) {
    // Read once from levelInfo.level and used only by the second card's amount text.
    val maxReceiveHCoin = levelInfo.level.maxReceiveHCoin
    // Each child gets weight(1f), so the three cards split the width left after the two gapCard
    // gaps equally. Top alignment keeps them level, and each card sets its own fixed 214.dp
    // height.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(SdkDimen.gapCard),
        verticalAlignment = Alignment.Top
    ) {
        // Card 1: current benefits（回饋百分比）
        InfoCard(
            modifier = Modifier.weight(1f),
            title = stringResource(R.string.deposit_benefit_current_title),
            iconRes = if (status.isHolding) R.drawable.icon_heart else R.drawable.icon_lock,
            showMask = !status.isHolding,
            content = {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Bottom) {
                    // The figure and its suffix sit in a Bottom-aligned row. The suffix's 4.dp
                    // bottom padding lifts it slightly above the bottom edge of the larger
                    // display1 figure.
                    Text(
                        text = levelInfo.level.feedbackPercentage.toString(),
                        color = SdkColor.fontPrimary,
                        style = SdkTypography.display1
                    )
                    Text(
                        text = stringResource(R.string.deposit_partycard_reward_bonus_percent),
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = SdkColor.fontPrimary,
                        style = SdkTypography.title2
                    )
                }
            },
            description = stringResource(R.string.deposit_benefit_current_text)
        )

        // Card 2: remaining HCoin（圖示 + 數量）
        InfoCard(
            modifier = Modifier.weight(1f),
            title = stringResource(R.string.deposit_benefit_remain_title),
            iconRes = if (status.isHolding) R.drawable.icon_heart else R.drawable.icon_lock,
            showMask = !status.isHolding,
            content = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.img_pts_hcoin),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Bottom) {
                        // The amount comes from the caller's NumberFormat, so grouping and digits
                        // follow that formatter; for example, an en-US instance turns 12000 into
                        // 12,000.
                        Text(
                            text = numberFormat.format(maxReceiveHCoin),
                            color = SdkColor.fontPrimary,
                            style = SdkTypography.display1
                        )
                        // Same lifted-suffix layout as the first card, but drawn in the tertiary
                        // colour instead of the primary font colour.
                        Text(
                            text = stringResource(R.string.deposit_partycard_reward_monthly_02),
                            modifier = Modifier.padding(bottom = 4.dp),
                            color = SdkColor.tertiaryDefault,
                            style = SdkTypography.title2
                        )
                    }
                }
            },
            description = stringResource(R.string.deposit_benefit_remain_text)
        )

        // Card 3: subscription
        SubscriptionCard(
            modifier = Modifier.weight(1f),
            endTime = levelInfo.endTime,
            status = status,
            priceAmount = priceAmount,
            priceUnitValue = priceUnitValue,
            onAction = onAction
        )
    }
}

/** 單張資訊卡片：title + icon、內容、說明，showMask 時蓋遮罩。 */
@Composable
private fun InfoCard(
    modifier: Modifier = Modifier,
    title: String,
    iconRes: Int = R.drawable.icon_heart,
    showMask: Boolean = false,
    content: @Composable () -> Unit,
    description: String
) {
    // The outer Box is clipped to the rounded corners, so the card body and the mask drawn after
    // it share that shape. The mask is the last child, so it draws on top of the body.
    Box(
        modifier = modifier
            .height(214.dp)
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
    ) {
        // SpaceBetween pins the title row to the top and the description to the bottom, with the
        // content slot evenly spaced between them. The background is applied before padding, so it
        // fills the whole card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(SdkColor.backgroundPageSection)
                .padding(horizontal = SdkDimen.spacingMd, vertical = SdkDimen.spacingSm),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            CardTitleRow(title = title, iconRes = iconRes)
            // The caller's slot is composed as the middle child, so its height reduces the space
            // the column can distribute.
            content()
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = description,
                color = SdkColor.fontTertiary,
                textAlign = TextAlign.Center,
                style = SdkTypography.body2
            )
        }
        // Draws nothing when showMask is false. Otherwise it covers the full card, padding
        // included.
        DarkMaskOverlay(showMask)
    }
}

/** 第三張訂閱卡：status-driven（有 holding 顯示 plan 資訊；無 holding 顯示 CTA）。 */
@Composable
private fun SubscriptionCard(
    modifier: Modifier = Modifier,
    endTime: Long,
    status: PartyCardStatus,
    priceAmount: String,
    priceUnitValue: Int,
    onAction: (LevelInfoAction) -> Unit
) {
    // The holding look paints the subscription gradient behind the content through drawWithCache.
    // The non-holding look uses the plain section colour, like the other cards. Either modifier is
    // added after clip via then, so both stay inside the rounded shape.
    val cardBackground = if (status.isHolding) {
        Modifier.drawWithCache {
            onDrawBehind { drawRect(SdkGradient.subscriptionCtaGradient) }
        }
    } else {
        Modifier.background(SdkColor.backgroundPageSection)
    }
    // Unlike InfoCard, this card has no mask. Its two states differ only in background and in
    // which branch below is composed.
    Column(
        modifier = modifier
            .height(214.dp)
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .then(cardBackground)
            .padding(horizontal = SdkDimen.spacingMd, vertical = SdkDimen.spacingSm),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // No iconRes is passed, so the title uses CardTitleRow's default heart icon in both
        // states.
        CardTitleRow(title = stringResource(R.string.deposit_benefit_plan_title))
        // In the non-holding branch, the weight(1f) column takes all the height left under the
        // title. It centres the price CTA and the overdue notice vertically, 8.dp apart.
        if (!status.isHolding) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
            ) {
                // 依 priceUnitValue 找出單位（找不到時用月），組出價格文字
                val priceUnit = PriceUnit.values().find { it.value == priceUnitValue }
                    ?: PriceUnit.PRICE_UNIT_MONTH
                // The unit lookup above uses find, so if two PriceUnit entries share a value, the
                // earlier enum constant wins. The currency code comes from
                // ApiLanguage.fromLocale().dollarUnit.
                val currencyCode = ApiLanguage.fromLocale().dollarUnit
                val unitText = stringResource(priceUnit.unitText)
                // The label is the currency code, then a literal dollar sign and a space, then the
                // amount, " / " and the unit text. For priceAmount "150" it reads code + "$ 150 /
                // " + unit text. An empty priceAmount shows "-" instead, and the CTA still stays
                // clickable.
                val planPrice = if (priceAmount.isNotEmpty())
                    "$currencyCode$ $priceAmount / $unitText"
                else "-"

                // CTA "Adjust Your Plan"（gradient 底色）
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(SdkDimen.radiusCircle))
                        .background(SdkGradient.subscriptionCtaGradient)
                        .clickable { onAction(LevelInfoAction.OnClickAdjustPlan) }
                        .padding(horizontal = 20.dp, vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The CTA box around this text sends OnClickAdjustPlan, the same action the
                    // holding branch's adjust link sends.
                    Text(
                        text = planPrice,
                        color = SdkColor.fontPrimary,
                        style = SdkTypography.title2
                    )
                }
                // This warning is composed whenever the card is in the non-holding state, whatever
                // the price value is.
                Text(
                    text = stringResource(R.string.deposit_benefit_plan_overdue),
                    color = SdkColor.stateWarning,
                    style = SdkTypography.body1
                )
            }
        } else {
            // In the holding branch, the outer SpaceBetween spreads the title row, this text block
            // and the link block from top to bottom.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.deposit_partycard_btn_sub),
                    color = SdkColor.fontPrimary,
                    style = SdkTypography.display1
                )
                // The label resource and PartyCardInfo.getEndTimeText(endTime) are joined with no
                // separator, so any spacing has to come from one of the two strings.
                Text(
                    text = stringResource(R.string.deposit_partycard_end_time) + PartyCardInfo.getEndTimeText(endTime),
                    color = SdkColor.fontSecondary,
                    style = SdkTypography.body1
                )
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only this row is clickable, so the tap area covers the text and the chevron
                // rather than the full card width.
                Row(
                    modifier = Modifier.clickable { onAction(LevelInfoAction.OnClickAdjustPlan) },
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.deposit_benefit_plan_text),
                        color = SdkColor.primaryDefault,
                        style = SdkTypography.title3
                    )
                    Icon(
                        painter = painterResource(R.drawable.icon__chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = SdkColor.primaryDefault
                    )
                }

                // Cancelling is reported as OnClickCancelSubs. The tap area is the whole sentence,
                // not only its underlined part.
                CancelSubscriptionText(onClick = { onAction(LevelInfoAction.OnClickCancelSubs) })
            }
        }
    }
}

/** Reward banner：下次發送時間、每月獎勵與 coupon；未持有時蓋遮罩。 */
@Composable
fun RewardBanner(
    rewardHc: Int,
    rewardHp: Int,
    status: PartyCardStatus,
    stopTime: Long,
    nextTime: Long,
    numberFormat: NumberFormat
) {
    // Fixed 72.dp height, with a rounded clip that also shapes the mask added as the last child.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
    ) {
        // Children draw in order, so the two decoration images sit underneath the centred text
        // column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(SdkColor.backgroundPageSection),
            contentAlignment = Alignment.Center
        ) {
            // 左右裝飾圖，fillMaxHeight + Fit
            Image(
                painter = painterResource(R.drawable.bg_rewardbanner_deco_left),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterStart),
                contentScale = ContentScale.Fit
            )
            // Mirrors the left image at the end edge. With Fit scaling, each image fills the
            // banner height and keeps its aspect ratio.
            Image(
                painter = painterResource(R.drawable.bg_rewardbanner_deco_right),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd),
                contentScale = ContentScale.Fit
            )

            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = SdkDimen.spacingSm),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // "Next send [date]"（帶陰影）
                // The holding flag goes to getNextSendTimeText, so the next-send text depends on
                // holding state as well as the two times.
                val nextSendText = PartyCardInfo.getNextSendTimeText(status.isHolding, stopTime, nextTime)
                // A zero offset with a 2f blur turns the shadow into an even dark halo around the
                // glyphs instead of a shifted drop shadow.
                Text(
                    text = stringResource(R.string.deposit_benefit_next) + " " + nextSendText,
                    color = SdkColor.fontPrimary,
                    style = SdkTypography.title3.copy(
                        shadow = Shadow(
                            color = Color.Black.copy(alpha = 0.45f),
                            offset = Offset.Zero,
                            blurRadius = 2f
                        )
                    )
                )
                // 每月獎勵：HCoin、HPower
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both reward values use the same caller-supplied NumberFormat as the info
                    // cards, so the banner and the second card group digits the same way.
                    RewardValueDisplay(
                        iconRes = R.drawable.img_pts_hcoin,
                        value = numberFormat.format(rewardHc),
                        unit = stringResource(R.string.deposit_partycard_reward_monthly_02),
                        unitColor = SdkColor.tertiaryDefault
                    )
                    Text(stringResource(R.string.deposit_partycard_reward_monthly_03), color = SdkColor.fontPrimary, style = SdkTypography.title3)
                    RewardValueDisplay(
                        iconRes = R.drawable.img_pts_hpower,
                        value = numberFormat.format(rewardHp),
                        unit = stringResource(R.string.deposit_partycard_reward_monthly_05),
                        unitColor = SdkColor.accentDefault
                    )
                    // The same resource string follows each reward value, so it also appears after
                    // the HPower value at the end of the row.
                    Text(stringResource(R.string.deposit_partycard_reward_monthly_03), color = SdkColor.fontPrimary, style = SdkTypography.title3)
                }
                // coupon row
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_coupon),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = SdkColor.fontSecondary
                    )
                    // Both labels are read here because the buildAnnotatedString builder is not a
                    // composable lambda and cannot call stringResource itself.
                    val couponBoldLabel = stringResource(R.string.deposit_partycard_reward_monthly_06)
                    val couponLightLabel = stringResource(R.string.deposit_partycard_reward_monthly_07)
                    Text(
                        text = buildAnnotatedString {
                            // Span font sizes override title3's size for each part: 12.sp bold for
                            // the first label and 10.sp medium for the second, joined by one plain
                            // space.
                            withStyle(SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)) {
                                append(couponBoldLabel)
                            }
                            append(" ")
                            withStyle(SpanStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium)) {
                                append(couponLightLabel)
                            }
                        },
                        color = SdkColor.fontSecondary,
                        style = SdkTypography.title3
                    )
                }
            }
        }
        // 未持有時整個 banner 蓋上遮罩
        DarkMaskOverlay(visible = !status.isHolding)
    }
}

/** 底部 3 個button：reward list / FAQ / goto store（用 gradient brush + arrow icon）。 */
@Composable
fun BottomButtonsRow(onAction: (LevelInfoAction) -> Unit) {
    // One height is shared by the two secondary buttons, the store pill and the circle. The
    // circle's size uses the same value, so it is exactly as tall as the pill.
    val buttonHeight = 34.dp
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The two secondary buttons have no weight and size to their content. The store row below
        // takes weight(1f) and fills whatever width is left.
        DepositSecondaryButton(
            text = stringResource(R.string.deposit_benefit_btn_reward),
            onClick = { onAction(LevelInfoAction.OnClickRewardsList) },
            modifier = Modifier.height(buttonHeight)
        )
        DepositSecondaryButton(
            text = stringResource(R.string.deposit_benefit_btn_faq),
            onClick = { onAction(LevelInfoAction.OnClickFAQs) },
            modifier = Modifier.height(buttonHeight)
        )
        // Store 按鈕：gradient pill + primary 圓形箭頭，兩者皆可點擊
        Row(
            modifier = Modifier.weight(1f).height(buttonHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The pill takes all the row width the circle does not use. Its single-line,
            // ellipsized text keeps a long label from widening or growing the button.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(SdkDimen.radiusSection))
                    .background(SdkGradient.bannerStoreGradient)
                    .clickable { onAction(LevelInfoAction.OnClickGoToStore) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.deposit_benefit_btn_store),
                    color = SdkColor.fontPrimary,
                    style = SdkTypography.title3,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The -1.dp offset pulls the circle one dp onto the pill, so no gap shows between
            // them. It sends the same OnClickGoToStore action as the pill, so either shape opens
            // the store.
            Box(
                modifier = Modifier
                    .offset(x = (-1).dp)
                    .size(buttonHeight)
                    .clip(CircleShape)
                    .background(SdkColor.primaryDefault)
                    .clickable { onAction(LevelInfoAction.OnClickGoToStore) },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_arrow_link),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = SdkColor.fontPrimary
                )
            }
        }
    }
}

/**
 * Title line shared by the three cards and public for other callers: a 12.dp icon, defaulting to
 * the heart drawable, and the title text, both in the secondary font colour.
 */
@Composable
fun CardTitleRow(title: String, iconRes: Int = R.drawable.icon_heart) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = SdkColor.fontSecondary
        )
        Text(text = title, color = SdkColor.fontSecondary, style = SdkTypography.title3)
    }
}

/** 「取消訂閱」文字，accent 部分加底線。 */
@Composable
private fun CancelSubscriptionText(onClick: () -> Unit) {
    // Underlines one phrase inside a longer sentence by searching for the accent string within the
    // full text.
    val fullText = stringResource(R.string.deposit_benefit_plan_cancel)
    val accent = stringResource(R.string.deposit_benefit_plan_cancel_a)
    // indexOf returns only the first occurrence, so a phrase that appears twice is underlined
    // once. It returns -1 when the phrase is not found.
    val index = fullText.indexOf(accent)
    val annotated = buildAnnotatedString {
        // When the phrase is found, the text is split into prefix, underlined accent and
        // remainder. For fullText "ABCDE" and accent "CD", index is 2 and the spans are "AB",
        // underlined "CD" and "E".
        if (index >= 0) {
            withStyle(SpanStyle(color = SdkColor.fontTertiary)) { append(fullText.substring(0, index)) }
            withStyle(SpanStyle(color = SdkColor.fontTertiary, textDecoration = TextDecoration.Underline)) { append(accent) }
            withStyle(SpanStyle(color = SdkColor.fontTertiary)) { append(fullText.substring(index + accent.length)) }
        } else {
            // When the accent is missing from the full text, the whole sentence is shown in one
            // tertiary-coloured span with no underline.
            withStyle(SpanStyle(color = SdkColor.fontTertiary)) { append(fullText) }
        }
    }
    // No color argument is given, so the text colour comes entirely from the spans built above.
    Text(
        text = annotated,
        modifier = Modifier.clickable(onClick = onClick),
        textAlign = TextAlign.Center,
        style = SdkTypography.body2
    )
}

/**
 * The BoxScope receiver gives access to matchParentSize, so the mask takes the enclosing box's
 * size without changing how that box is measured. It can only be called inside a Box content
 * lambda, and it must come last so it draws over earlier children.
 */
@Composable
fun BoxScope.DarkMaskOverlay(visible: Boolean) {
    // Returns before emitting anything, so a hidden mask adds no node to the layout.
    if (!visible) return
    // 半透明黑遮罩，底下內容仍可見
    Box(modifier = Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.4f)))
}
