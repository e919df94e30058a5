/*
 * Renders the party card purchase screen from one DepositPartyCardViewState, in a landing layout
 * (LandingPartyCardSelectView) and a portrait layout (PortraitPartyCardSelectView). Both layouts
 * are built from the same private sections: RightSection is the prize picker, LeftSection with
 * TitleCard shows the selected prize, and PlanCard entries show the purchase amounts. Apart from
 * scroll positions, the views keep no state of their own. Each tap is sent through onAction as a
 * DepositPartyCardAction, and the selection on screen changes only when a new state arrives. The
 * preview functions at the end render sample states.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.presentation.deposit.home.PartyCardMonthlyRewards
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardAction
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewState
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardPrize
import com.fendavo.sdk.ui.theme.GlobalAppColors
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * 紳士卡購買
 *
 * ```
 * Root
 * ├─ Top
 * │   ├─ Left          ← 圖片 + 標題 + 說明
 * │   └─ Right Column
 * │       ├─ Title
 * │       ├─ Desc
 * │       └─ Prize Row
 * └─ Bottom PlanCard
 * ```
 */
@Composable
fun LandingPartyCardSelectView(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit,
) {
    // The top Box takes weight 1f, so PlanCardSection keeps its fixed 120dp at the bottom and the
    // top area gets whatever height is left.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top Section
        Box(modifier = Modifier.weight(1f)) {
            // The row is capped at 840dp and centred, so on very wide screens the prize area stops
            // growing and keeps margins on both sides.
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .widthIn(max = 840.dp)
                    .padding(horizontal = 24.dp)
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only this child has a weight, so the Row measures RightSection first and gives
                // LeftSection the remaining width. Its height is then half that width, for example
                // 480dp left gives 240dp. The arrow callback sends the prize that was selected
                // when this lambda was composed.
                LeftSection(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(2f),
                    prize = state.selectedPrize,
                    rewards = state.partyCardRewards,
                    onArrowClick = {
                        onAction(DepositPartyCardAction.OnPrizeArrowClick(state.selectedPrize))
                    },
                )
                // RightSection has no weight, so it keeps its intrinsic width and is laid out to
                // the right of LeftSection.
                RightSection(
                    prize = state.selectedPrize,
                    onPrizeSelected = { onAction(DepositPartyCardAction.SelectPrizeAction(it)) },
                )
            }
        }

        // Bottom Plan Card
        PlanCardSection(
            list = state.amounts,
            amount = state.selectedAmount,
            onAmountSelected = { onAction(DepositPartyCardAction.SelectedAmountAction(it)) },
        )
    }
}

/**
 * Portrait party card purchase, the landing sections stacked: slogan and prize row, the chosen
 * prize, then one full-width plan card per amount. The whole column scrolls.
 */
@Composable
fun PortraitPartyCardSelectView(
    state: DepositPartyCardViewState,
    onAction: (DepositPartyCardAction) -> Unit,
) {
    // verticalScroll comes before padding, so the 20dp and 12dp padding is inside the scrolling
    // content and scrolls with it, not a fixed frame.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The portrait order is the reverse of the landing order: the prize picker and slogan come
        // first, and the panel for the selected prize comes below them.
        RightSection(
            prize = state.selectedPrize,
            onPrizeSelected = { onAction(DepositPartyCardAction.SelectPrizeAction(it)) },
        )
        // Inside a vertical scroll the height is unbounded, so aspectRatio(2f) sets the height
        // from the width. For example, a 360dp screen minus 40dp of padding gives a 320dp by 160dp
        // panel.
        LeftSection(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f),
            prize = state.selectedPrize,
            rewards = state.partyCardRewards,
            onArrowClick = {
                onAction(DepositPartyCardAction.OnPrizeArrowClick(state.selectedPrize))
            },
        )
        // Each amount becomes its own full-width card. A card is marked selected by == against
        // state.selectedAmount, so if nothing matches, no card is highlighted. Subscription
        // styling is chosen only when the type equals DepositType.SUBSCRIPT.id.
        state.amounts.forEach { planAmount ->
            PlanCard(
                modifier = Modifier.fillMaxWidth(),
                amount = planAmount,
                selected = planAmount == state.selectedAmount,
                isSubscription = planAmount.type == DepositType.SUBSCRIPT.id,
                onClick = { onAction(DepositPartyCardAction.SelectedAmountAction(planAmount)) },
            )
        }
    }
}


// ─────────────────────────────────────────────────────────────────────────────
// Top Section
// ─────────────────────────────────────────────────────────────────────────────

@Composable
private fun LeftSection(
    modifier: Modifier = Modifier,
    prize: PartyCardPrize,
    rewards: PartyCardMonthlyRewards = PartyCardMonthlyRewards(),
    onArrowClick: () -> Unit = {},
) {
    // The row is split into a fixed 166dp text column and an image box that takes the rest of the
    // width. The height comes from the caller's modifier.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 固定寬度：titleCard + description 區塊
        Column(
            modifier = Modifier
                .width(166.dp)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.End, // ⭐ Text 向右靠
        ) {
            // The column fills the height fixed by the parent and scrolls vertically. Long text
            // therefore scrolls inside the panel instead of pushing it taller, while spacedBy with
            // CenterVertically centres short content.
            TitleCard(prize, onArrowClick)

            // Monthly 改用專用 UI，其他用既有 HighlightedDescriptionText
            if (prize is PartyCardPrize.Monthly) {
                // The rewards argument is read only on this Monthly branch. For other prizes it is
                // ignored, and the default empty PartyCardMonthlyRewards is harmless.
                MonthlyRewardsDescription(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp),
                    rewards = rewards,
                )
            } else {
                // Gets resource ids, not strings, from the prize, so the text follows the current
                // locale when the resources resolve.
                HighlightedDescriptionText(
                    text = prize.descriptionRes,
                    highlight = prize.highlightRes,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp),
                )
            }
        }
        // Image（吃剩餘寬度）
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 14.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The image is made square from the width of its box. ContentScale.FillBounds
            // stretches the drawable to exactly that square, ignoring its own proportions.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio((1 / 1f)),
                painter = painterResource(prize.imageRes),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
        }
    }
}

/**
 * Overlays a 6dp decoration strip on the bottom edge of a bordered title row. The row is
 * right-aligned, with the arrow button placed before the title text.
 */
@Composable
private fun TitleCard(
    prize: PartyCardPrize,
    onArrowClick: () -> Unit = {},
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.3f))
                .border(2.dp, GlobalAppColors.slate700, RoundedCornerShape(0.dp))
                .padding(horizontal = 12.dp)
                .padding(top = 4.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Monthly 不需要跳轉按鈕，保留空間但隱藏
            val isMonthly = prize is PartyCardPrize.Monthly
            // For Monthly, alpha 0 hides the button but keeps its 18dp slot, so the title does not
            // shift when switching prizes. clickable is attached only for non-Monthly prizes, so
            // the invisible button cannot be tapped.
            Box(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .alpha(if (isMonthly) 0f else 1f)
                    .then(if (!isMonthly) Modifier.clickable { onArrowClick() } else Modifier),
            ) {
                Box(
                    modifier = Modifier
                        .size(18.dp)
                        .clip(CircleShape)
                        .background(SdkColor.primaryDefault),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_arrow_link),
                        contentDescription = null,
                        modifier = Modifier.size(10.dp),
                        tint = Color.White,
                    )
                }
            }

            Spacer(Modifier.width(8.dp))

            // remember has no keys, so the language is read once while this TitleCard stays in
            // composition. A locale change during that time does not switch the style until the
            // card is composed again.
            val isEnglish = remember {
                ApiLanguage.fromLocale() == ApiLanguage.EN
            }
            // English titles use the title3 style and every other language uses title2. Both are
            // recoloured with fontPrimary.
            Text(
                text = stringResource(prize.titleRes),
                style = if (isEnglish) SdkTypography.title3.copy(color = SdkColor.fontPrimary)
                else SdkTypography.title2.copy(color = SdkColor.fontPrimary),
                textAlign = TextAlign.End,
            )
        }

        // Drawn after the Row in the same Box and aligned to BottomCenter, so it sits over the
        // row's bottom border. It is stretched to full width and tinted slate700 to match the
        // border.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .align(Alignment.BottomCenter),
            painter = painterResource(R.drawable.img_title_prize_deco),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(GlobalAppColors.slate700),
        )
    }
}

/**
 * The picker always offers the same four prizes in this fixed order, whatever the state contains.
 * The highlighted card is the one equal to the prize argument.
 */
@Composable
private fun RightSection(
    modifier: Modifier = Modifier,
    prize: PartyCardPrize,
    onPrizeSelected: (PartyCardPrize) -> Unit,
) {
    val list = listOf(
        PartyCardPrize.Monthly,
        PartyCardPrize.Store,
        PartyCardPrize.Bonus,
        PartyCardPrize.Frame,
    )

    // IntrinsicSize.Max makes the column as wide as its widest child. This lets the fillMaxWidth
    // description strip in RightSectionContent match that width instead of stretching across the
    // parent.
    Column(
        modifier = modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        RightSectionContent()

        // Prize Row
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The selected prize shows its arrow text and the others are dimmed. Tapping still
            // sends onPrizeSelected when the prize is already selected.
            list.forEach { currentPrize ->
                val isSelected = currentPrize == prize
                PrizeCard(
                    imageId = currentPrize.imageRes,
                    showArrowText = isSelected,
                    isDimmed = !isSelected,
                    onClick = { onPrizeSelected(currentPrize) },
                )
            }
        }
    }
}

/**
 * Takes no parameters: the slogan and description are the same for every prize and amount.
 */
@Composable
private fun RightSectionContent() {
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 標題文字（有描邊）
        StrokedTitleText(
            textRes = R.string.deposit_reward_slogan,
            modifier = Modifier.padding(start = 6.dp),
        )

        // 描述區塊
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.3f))
                .padding(horizontal = 8.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A decorative chevron before the description text, with no content description for
            // accessibility.
            Icon(
                painter = painterResource(R.drawable.icon_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Color.White,
            )

            DescriptionText()
        }
    }
}

/**
 * A fixed 120dp strip at the bottom of the landing layout. Plan cards are bottom-aligned so cards
 * of different heights share one baseline, and the row scrolls sideways when the amounts do not
 * fit.
 */
@Composable
private fun PlanCardSection(
    list: List<PartyCardShowAmount>,
    amount: PartyCardShowAmount?,
    onAmountSelected: (PartyCardShowAmount) -> Unit,
) {
    // background comes before height and padding in the modifier chain, so the
    // transparent-to-slate950 gradient covers the full strip, including the 24dp side padding, and
    // fades the content above into the plan area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Transparent,
                        GlobalAppColors.slate950,
                    )
                )
            )
            .height(120.dp)
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Uses the same selection and subscription rules as the portrait list: equality with
            // the selected amount and a comparison of type with DepositType.SUBSCRIPT.id.
            list.forEach { planAmount ->
                PlanCard(
                    amount = planAmount,
                    selected = planAmount == amount,
                    isSubscription = planAmount.type == DepositType.SUBSCRIPT.id,
                    onClick = { onAmountSelected(planAmount) },
                )
            }
        }
    }
}


// ═══════════════════════════════════════════════════════════════════
// region --- Preview
// ═══════════════════════════════════════════════════════════════════

@NightPreview
@Composable
private fun PreviewPlanCardSubscription() {
    // A single unselected subscription card, type SUBSCRIPT with period 1, to check the
    // subscription styling on its own.
    HornySDKTheme {
        PlanCard(
            amount = PartyCardShowAmount(
                type = DepositType.SUBSCRIPT.id,
                period = 1,
                amount = "300",
                unit = 3,
                canBuy = true,
                originAmount = "250",
                isBonusActive = false,
            ),
            selected = false,
            isSubscription = true,
        )
    }
}

@NightPreview
@Composable
private fun PreviewPlanCardNormal() {
    // An unselected one-time purchase card, type PURCHASES with period 3, shown next to the
    // subscription preview for comparison.
    HornySDKTheme {
        PlanCard(
            amount = PartyCardShowAmount(
                type = DepositType.PURCHASES.id,
                period = 3,
                amount = "150",
                unit = 25,
                canBuy = true,
                originAmount = "250",
                isBonusActive = false,
            ),
            selected = false,
            isSubscription = false,
        )
    }
}

@NightPreview
@Composable
private fun PreviewPlanCardSelected() {
    // The same kind of purchase card with selected set to true, to show the highlighted state.
    HornySDKTheme {
        PlanCard(
            amount = PartyCardShowAmount(
                type = DepositType.PURCHASES.id,
                period = 6,
                amount = "320",
                unit = 40,
                canBuy = true,
                originAmount = "250",
                isBonusActive = false,
            ),
            selected = true,
            isSubscription = false,
        )
    }
}

@NightPreview
@Composable
private fun PreviewPrizeCardFocused() {
    // The prize card in its selected form, with the arrow text shown and no dimming callback
    // supplied.
    HornySDKTheme {
        PrizeCard(
            imageId = R.drawable.sdk_img_party_card_prize_monthly,
            showArrowText = true,
        )
    }
}

@NightPreview
@Composable
private fun PreviewPrizeCardUnfocused() {
    // The prize card with showArrowText false, the look that unselected prizes take in the picker.
    HornySDKTheme {
        PrizeCard(
            imageId = R.drawable.sdk_img_party_card_prize_monthly,
            showArrowText = false,
        )
    }
}

@NightPreview
@Composable
private fun PreviewLandingPartyCardSelectView() {
    // Four sample amounts: one subscription followed by three purchases with periods 3, 6 and 12.
    // Each has originAmount at or above amount.
    val fakeAmounts = listOf(
        PartyCardShowAmount(
            type = DepositType.SUBSCRIPT.id,
            period = 1,
            amount = "300",
            unit = 3,
            canBuy = true,
            originAmount = "300",
        ),
        PartyCardShowAmount(
            type = DepositType.PURCHASES.id,
            period = 3,
            amount = "880",
            unit = 3,
            canBuy = true,
            originAmount = "900",
        ),
        PartyCardShowAmount(
            type = DepositType.PURCHASES.id,
            period = 6,
            amount = "1750",
            unit = 3,
            canBuy = true,
            originAmount = "1800",
        ),
        PartyCardShowAmount(
            type = DepositType.PURCHASES.id,
            period = 12,
            amount = "3500",
            unit = 3,
            canBuy = true,
            originAmount = "3600",
        ),
    )

    HornySDKTheme {
        // Monthly is selected, so the title arrow is hidden and MonthlyRewardsDescription is
        // shown. fakeAmounts[1], the period-3 purchase, is the highlighted plan card.
        LandingPartyCardSelectView(
            state = DepositPartyCardViewState(
                amounts = fakeAmounts,
                selectedPrize = PartyCardPrize.Monthly,
                selectedAmount = fakeAmounts[1],
            ),
            onAction = {},
        )
    }
}

@NightPreview
@Composable
private fun PreviewLandingPartyCardSelectViewStore() {
    // Three sample amounts, without the 12-period purchase used in the landing preview above.
    val fakeAmounts = listOf(
        PartyCardShowAmount(
            type = DepositType.SUBSCRIPT.id,
            period = 1,
            amount = "300",
            unit = 3,
            canBuy = true,
            originAmount = "300",
        ),
        PartyCardShowAmount(
            type = DepositType.PURCHASES.id,
            period = 3,
            amount = "880",
            unit = 3,
            canBuy = true,
            originAmount = "900",
        ),
        PartyCardShowAmount(
            type = DepositType.PURCHASES.id,
            period = 6,
            amount = "1750",
            unit = 3,
            canBuy = true,
            originAmount = "1800",
        )
    )
    HornySDKTheme {
        // Store is selected, so the arrow is visible and HighlightedDescriptionText is used.
        // selectedAmount is omitted, so the state's default decides which plan card, if any, is
        // highlighted.
        LandingPartyCardSelectView(
            state = DepositPartyCardViewState(
                amounts = fakeAmounts,
                selectedPrize = PartyCardPrize.Store,
            ),
            onAction = {},
        )
    }
}
// endregion
// ═══════════════════════════════════════════════════════════════════
