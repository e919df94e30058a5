/*
 * Provides the building blocks of the party card pages: plan cards for the plan band, prize
 * thumbnails with their highlighted descriptions, the monthly reward list and the outlined title.
 * It also holds a night preview annotation and sample preview states. The composables keep no
 * state of their own beyond remembered number formatters; selection, dimming, buyability and
 * clicks all come in as parameters from the pages. The chosen plan and the chosen prize share a
 * primary 2dp border on a radiusSection shape, while the others fall back to slate700.
 */
package com.fendavo.sdk.ui.deposit.partycard

import android.content.res.Configuration
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PackContentType
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.PriceUnit
import com.fendavo.sdk.data.model.vo.deposit.showText
import com.fendavo.sdk.presentation.deposit.home.PartyCardMonthlyRewards
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewState
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardContentPage
import com.fendavo.sdk.ui.deposit.component.RewardValueDisplay
import com.fendavo.sdk.ui.theme.GlobalAppColors
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkGradient
import com.fendavo.sdk.ui.theme.SdkTypography

import java.text.NumberFormat
import java.util.Locale

/**
 * One plan of the plan band: its period (or the monthly label of a subscription) over its price,
 * with the original price struck through when it differs. A subscription gets the diagonal primary
 * background, the selected plan a primary border, and a plan that can't be bought is dimmed.
 */
@Composable
fun PlanCard(
    modifier: Modifier = Modifier,
    amount: PartyCardShowAmount,
    selected: Boolean,
    isSubscription: Boolean,
    onClick: () -> Unit = {},
) {
    // One shape serves both clip and border, so the background and the 2dp outline share the same
    // corners.
    val shape = RoundedCornerShape(SdkDimen.radiusSection)
    // The subscription background is drawn through drawWithCache with SubscriptionCardBackground,
    // which keeps what it builds until the card's size or the state it reads changes.
    val background = if (isSubscription) {
        Modifier.drawWithCache(SubscriptionCardBackground)
    } else {
        Modifier.background(SdkColor.backgroundPageSection)
    }
    // The currency prefix follows the device locale, as in the level info plan card.
    val dollarUnit = ApiLanguage.fromLocale().dollarUnit
    // Modifier order matters here. alpha dims the whole card, border included, and clip comes
    // before the background so the background is rounded. The border is drawn over the background,
    // and clickable comes before padding, so the padded area is tappable too. alpha only dims, so
    // a plan that can't be bought still takes taps.
    Column(
        modifier = modifier
            .widthIn(min = 140.dp)
            .alpha(if (amount.canBuy) 1f else 0.5f)
            .clip(shape)
            .then(background)
            .border(2.dp, if (selected) SdkColor.primaryDefault else GlobalAppColors.slate700, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = SdkDimen.spacingSm, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(SdkDimen.spacingXs),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = amount.showText, color = SdkColor.fontSecondary, style = SdkTypography.title3)
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            // A literal $ follows the prefix, so a prefix P with amount 300 reads P$ 300.
            Text(text = "$dollarUnit$ ${amount.amount}", color = SdkColor.fontPrimary, style = SdkTypography.title1)
            // The struck price appears only when originAmount is non-empty and differs from
            // amount: with amount 300 and origin 450, the row reads the 300 price followed by a
            // struck 450.
            if (amount.originAmount.isNotEmpty() && amount.originAmount != amount.amount) {
                Text(
                    text = "$dollarUnit$ ${amount.originAmount}",
                    color = SdkColor.fontTertiary,
                    style = SdkTypography.body2.copy(textDecoration = TextDecoration.LineThrough),
                )
            }
        }
    }
}

/**
 * A prize thumbnail of the prize row. The chosen prize has the arrow under it; the others are
 * dimmed. The arrow keeps its place when hidden, so the row does not move as the choice changes.
 */
@Composable
fun PrizeCard(
    @DrawableRes imageId: Int,
    showArrowText: Boolean,
    isDimmed: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The column centres the arrow under the 64dp thumbnail, spaced by spacingXs.
    Column(
        verticalArrangement = Arrangement.spacedBy(SdkDimen.spacingXs),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The thumbnail's clip and border share this shape.
        val shape = RoundedCornerShape(SdkDimen.radiusSection)
        // Dimmed cards take the locked gradient and a slate border, and chosen ones the active
        // gradient with a primary border; taps work on both.
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(shape)
                .background(if (isDimmed) SdkGradient.partyCardLockedGradient else SdkGradient.partyCardActiveGradient)
                .border(2.dp, if (isDimmed) GlobalAppColors.slate700 else SdkColor.primaryDefault, shape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(imageId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().padding(6.dp),
                contentScale = ContentScale.Fit,
            )
            // Drawn after the image in the Box, the mask lies over it and gets isDimmed from the
            // card.
            DarkMaskOverlay(isDimmed)
        }
        Icon(
            painter = painterResource(R.drawable.icon_chevron_down),
            contentDescription = null,
            modifier = Modifier.size(14.dp).alpha(if (showArrowText) 1f else 0f),
            tint = SdkColor.primaryDefault,
        )
    }
}

/**
 * A prize description with its highlight phrase, where there is one and the text holds it, in the
 * accent colour. Only the first occurrence is marked.
 */
@Composable
fun HighlightedDescriptionText(
    @StringRes text: Int,
    @StringRes highlight: Int?,
    modifier: Modifier = Modifier,
) {
    val fullText = stringResource(text)
    // A null highlight gives an empty accent, and the empty check then sets index to -1, so no
    // span is added.
    val accent = highlight?.let { stringResource(it) }.orEmpty()
    // indexOf finds the first match only: the text Get 300 coins, 300 more with the highlight 300
    // gives index 4, so the span covers 4 until 7.
    val index = if (accent.isEmpty()) -1 else fullText.indexOf(accent)
    Text(
        text = buildAnnotatedString {
            append(fullText)
            // A highlight missing from the text gives -1 and leaves the text plain.
            if (index >= 0) {
                addStyle(SpanStyle(color = SdkColor.accentDefault, fontWeight = FontWeight.Bold), index, index + accent.length)
            }
        },
        modifier = modifier,
        color = SdkColor.fontSecondary,
        textAlign = TextAlign.End,
        style = SdkTypography.body1,
    )
}

/**
 * The monthly prize: the H Coin and H Power sent each month, the coupons, then the plan price.
 */
@Composable
fun MonthlyRewardsDescription(
    modifier: Modifier = Modifier,
    rewards: PartyCardMonthlyRewards,
) {
    // Grouped per the device locale, 12000 prints as 12,000 under an English locale.
    val numberFormat = remember { NumberFormat.getNumberInstance(Locale.getDefault()) }
    // The per-month suffix is read once and shown after both the H Coin and the H Power rows.
    val perMonth = stringResource(R.string.deposit_partycard_reward_monthly_03)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SdkDimen.spacingXs),
        horizontalAlignment = Alignment.End,
    ) {
        // Bottom alignment lines the smaller per-month text up with the foot of the value.
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Bottom) {
            // Each value goes through the remembered formatter; the H Coin unit takes the tertiary
            // colour, and the H Power row below uses the accent colour.
            RewardValueDisplay(
                iconRes = R.drawable.img_pts_hcoin,
                value = numberFormat.format(rewards.hc),
                unit = stringResource(R.string.deposit_partycard_reward_monthly_02),
                unitColor = SdkColor.tertiaryDefault,
            )
            Text(perMonth, color = SdkColor.fontPrimary, style = SdkTypography.body2)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Bottom) {
            RewardValueDisplay(
                iconRes = R.drawable.img_pts_hpower,
                value = numberFormat.format(rewards.hp),
                unit = stringResource(R.string.deposit_partycard_reward_monthly_05),
                unitColor = SdkColor.accentDefault,
            )
            Text(perMonth, color = SdkColor.fontPrimary, style = SdkTypography.body2)
        }
        // One line per coupon; a coupon without a count shows no "x count".
        rewards.coupons.forEach { coupon ->
            Text(coupon.getShowText(coupon.count != null), color = SdkColor.fontSecondary, style = SdkTypography.body2)
        }
        // The price line closes the list in the larger title3 style, with its text from
        // rewards.getPriceText.
        Text(rewards.getPriceText(), color = SdkColor.fontPrimary, style = SdkTypography.title3)
    }
}

/**
 * A title drawn twice: first its outline in the party card stroke colour, then the white fill with
 * a soft glow over it.
 */
@Composable
fun StrokedTitleText(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
) {
    // The same string feeds both layers, so the outline and the fill line up glyph for glyph.
    val text = stringResource(textRes)
    Box(modifier = modifier) {
        // The outline is drawing only, so it is kept out of the semantics: the title reads once.
        Text(
            text = text,
            modifier = Modifier.clearAndSetSemantics { },
            style = SdkTypography.title1.copy(
                color = SdkColor.partyCardTitleStrokeActive,
                drawStyle = Stroke(width = 6f, join = StrokeJoin.Round),
            ),
        )
        // Drawn second, the fill covers the inner part of the 6px outline stroke and leaves a
        // border around each glyph; the zero-offset 8px blur spreads the glow evenly on all sides.
        Text(
            text = text,
            style = SdkTypography.title1.copy(
                color = SdkColor.fontPrimary,
                shadow = Shadow(color = SdkColor.partyCardTitleGlow, offset = Offset.Zero, blurRadius = 8f),
            ),
        )
    }
}

/**
 * The line under the slogan that points to the prizes below it.
 */
@Composable
fun DescriptionText() {
    // The text is the same unlock note that PartyCardHintView shows for a never-held card.
    Text(
        text = stringResource(R.string.deposit_partycard_note_unlock),
        color = SdkColor.fontSecondary,
        style = SdkTypography.body2,
    )
}

/**
 * Preview in night mode on the page colour, as the party card pages are drawn.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, backgroundColor = 0xFF121016)
annotation class NightPreview

/**
 * Sample states for the party card previews.
 */
object PartyCardPreview {
    /**
     * One subscription amount serves as both the only plan and the selected one, so the preview
     * shows it chosen.
     */
    private val monthly = PartyCardShowAmount(DepositType.SUBSCRIPT.id, 1, "300", PriceUnit.PRICE_UNIT_MONTH.value, true)

    /**
     * The pay page of the monthly plan, its invoice e-mail filled in.
     */
    fun WithEmail() = DepositPartyCardViewState(
        contentPage = PartyCardContentPage.Main,
        amounts = listOf(monthly),
        selectedAmount = monthly,
        showPack = listOf(PackContentItem(PackContentType.HCOIN.id, HCoinType.PAID_COIN.id, 300)),
        invoiceState = InvoiceState(email = "a@a.com", isRecord = true),
    )
}
