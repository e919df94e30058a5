/*
 * Builds the level panel of a deposit party card from one LevelInfo value. MemberCardSection shows
 * a framed avatar, the level badge and title, the email, and a chip button that reports
 * LevelInfoAction.OnClickLevelOverview through onAction. ProgressSection shows the HP heading,
 * then HpProgressBar, then a note chosen by whether nowHp has reached safeHp, then
 * LevelStatsColumn with formatted numbers. Data only flows down from parameters. The only
 * remembered values are the bar brush and the NumberFormat. When isHolding is false, the bar is
 * drawn full in a solid colour and its tags switch to the disabled colour.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.partycard.LevelInfoAction
import com.fendavo.sdk.ui.deposit.component.DepositChipButton
import com.fendavo.sdk.ui.theme.GlobalAppColors
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography
import java.text.NumberFormat
import java.util.Locale

/**
 * Displays the user's profile information card, including their level and avatar.
 *
 * @param levelInfo Information about the user's current level.
 * @param email The user's email address.
 * @param avatarImageUrl The URL of the user's main profile image.
 * @param avatarFrameUrl The URL of the frame image overlaid on the user's avatar.
 * @param onAction A callback to handle user interactions.
 */
@Composable
fun MemberCardSection(
    levelInfo: LevelInfo,
    email: String,
    avatarImageUrl: String,
    avatarFrameUrl: String,
    onAction: (LevelInfoAction) -> Unit,
) {
    // The row has a fixed size of 310x92dp, and the 92dp avatar box fills its full height. The
    // text column takes the remaining width through weight(1f).
    Row(
        modifier = Modifier.size(width = 310.dp, height = 92.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        AvatarWithFrame(
            avatarImageUrl = avatarImageUrl, avatarFrameUrl = avatarFrameUrl,
        )
        // SpaceBetween keeps the level and email block at the top and pushes the chip button to
        // the bottom. The 4dp vertical padding keeps both inside the row's edges.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(vertical = 4.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.padding(start = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // LEVEL_0 has no image (imageRes -1).
                    if (levelInfo.level.imageRes != -1) Image(
                        painter = painterResource(levelInfo.level.imageRes),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                    )
                    // Two spaces separate the number from the localized title. For example, level
                    // 3 gives "LV.3  " followed by the title string.
                    Text(
                        text = "LV.${levelInfo.level.level}  ${stringResource(levelInfo.level.title)}",
                        color = SdkColor.fontPrimary,
                        style = SdkTypography.title3,
                    )
                }
                // The email is limited to one line, so a long address is cut with an ellipsis
                // instead of pushing the button down.
                Text(
                    text = email,
                    color = SdkColor.fontTertiary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SdkTypography.body1,
                )
            }
            // This button is the only interaction in the section, and its click is forwarded as
            // OnClickLevelOverview.
            DepositChipButton(
                text = stringResource(R.string.deposit_lvl_btn_01),
                onClick = {
                    onAction(LevelInfoAction.OnClickLevelOverview)
                },
            )
        }
    }
}

/**
 * Stacks a 70dp circular avatar in the centre of a 92dp box, then draws the frame at the full 92dp
 * on top. The frame can therefore surround the photo with an 11dp margin on each side.
 */
@Composable
private fun AvatarWithFrame(
    avatarImageUrl: String,
    avatarFrameUrl: String,
) {
    Box(
        modifier = Modifier.size(92.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Only an empty string selects the bundled avatar drawable. Any non-empty value is handed
        // to AsyncImage as is.
        if (avatarImageUrl.isNotEmpty()) {
            AsyncImage(
                model = avatarImageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(70.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        } else {
            Image(
                painter = painterResource(R.drawable.img_user_avatar_labi_01),
                contentDescription = null,
                modifier = Modifier
                    .size(70.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        }

        // The frame is declared after the avatar, so the Box draws it above the photo. An empty
        // URL means no frame is drawn.
        if (avatarFrameUrl.isNotEmpty()) {
            AsyncImage(
                model = avatarFrameUrl,
                contentDescription = null,
                modifier = Modifier.size(92.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Shows the HP title, the HP progress bar, the settlement note and the keep/up statistics.
 */
@Composable
fun ProgressSection(
    modifier: Modifier = Modifier,
    levelInfo: LevelInfo,
    isHolding: Boolean = true,
) {
    // The caller's modifier comes first, and the 4dp top padding is added after it.
    Column(
        modifier = modifier.padding(top = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 2.dp)
                .padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The accent title is cut out of the full heading and the trimmed rest is shown first.
            // The title follows after the icon in accent colour. If the heading does not contain
            // the title, headingRest is the whole heading.
            val title = stringResource(R.string.deposit_benefit_exp_title_a)
            val fullText = stringResource(R.string.deposit_benefit_exp_title)
            val headingRest = fullText.replace(title, "").trim()
            Text(
                text = headingRest,
                color = SdkColor.fontPrimary,
                style = SdkTypography.title3,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(R.drawable.img_pts_hpower),
                    contentDescription = null,
                )
                Text(
                    text = title,
                    color = SdkColor.accentDefault,
                    style = SdkTypography.title3,
                )
            }
        }

        // The arguments are positional and must stay in the order nowHp, safeHp, nextHp,
        // isHolding.
        HpProgressBar(
            levelInfo.nowHp,
            levelInfo.safeHp,
            levelInfo.nextHp,
            isHolding,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 2.dp).padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Once nowHp reaches safeHp, note_02 is shown with just the level number. Otherwise
            // note_01 is shown with the settlement date text, the accent title and the level. For
            // example, nowHp 500 and safeHp 800 select note_01.
            val text = if (levelInfo.nowHp >= levelInfo.safeHp) {
                stringResource(R.string.deposit_benefit_exp_note_02, levelInfo.level.level.toString())
            } else {
                stringResource(
                    R.string.deposit_benefit_exp_note_01,
                    PartyCardInfo.nextSettlementDateText,
                    stringResource(R.string.deposit_benefit_exp_title_a),
                    levelInfo.level.level.toString()
                )
            }

            // weight(1f) lets LevelStatsColumn take its natural width first, and the note wraps
            // within the space that is left.
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = SdkColor.fontTertiary,
                style = SdkTypography.body2,
            )

            LevelStatsColumn(levelInfo)
        }

    }
}

/**
 * Draws the HP progress bar visual.
 *
 * @param nowHp Current user HP.
 * @param safeHp HP required to remain safe this period.
 * @param nextHp HP required to level up.
 */
@Composable
private fun HpProgressBar(nowHp: Int, safeHp: Int, nextHp: Int, isHolding: Boolean = true) {
    // The scale is the larger of nowHp and nextHp, so neither fraction can pass 1 before clamping.
    // For example, nowHp 1200 and nextHp 1000 give max 1200, progress 1.0 and, with safeHp 800, a
    // safe fraction of about 0.667.
    val max = maxOf(nowHp, nextHp).toFloat()

    // When max is zero or negative, both fractions fall back to 0 so nothing is divided by it.
    // Otherwise negative HP values clamp to 0.
    val fractionSafe = if (max <= 0f) 0f else (safeHp / max).coerceIn(0f, 1f)
    // This is a var because the not-holding branch below overrides it with 1.
    var fractionProgress = if (max <= 0f) 0f else (nowHp / max).coerceIn(0f, 1f)

    // The outer box is 22dp tall while the track is 12dp. The extra height leaves room for the
    // padded labels, which are centred vertically over the track.
    Box(
        Modifier
            .fillMaxWidth()
            .height(22.dp), contentAlignment = Alignment.CenterStart) {
        // This is the grey track. It is drawn first so the fill and the labels appear on top of
        // it.
        Box(
            Modifier
                .fillMaxWidth()
                .height(12.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(SdkColor.neutral50),
        )
        // When not holding, the fill always spans the whole bar, whatever the HP values are.
        if (!isHolding) fractionProgress = 1f
        // The brush is keyed on isHolding, so it is rebuilt only when that flag changes, not on
        // every HP change.
        val brush = remember(isHolding) {
            if (isHolding) {
                Brush.horizontalGradient(
                    colors = listOf(
                        SdkColor.primaryDefault,
                        SdkColor.tertiaryDefault,
                    )
                )
            } else {
                SolidColor(GlobalAppColors.slate800)
            }
        }
        // The fill uses the same height and rounding as the track, and its width is the clamped
        // progress fraction.
        Box(
            Modifier
                .fillMaxWidth(fractionProgress)
                .height(12.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(brush)
        )

        val tagDangerColor = if (isHolding) {
            SdkColor.primaryDefault
        } else {
            SdkColor.primaryDisabled
        }

        // The keep label is shown only when the safe fraction is positive. Its box spans that
        // fraction with CenterEnd, so the label's right edge sits at the safe point. For example,
        // 0.667 puts it about two-thirds of the way along.
        if (fractionSafe > 0) {
            Box(
                Modifier.fillMaxWidth(fractionSafe),
                contentAlignment = Alignment.CenterEnd
            ) {
                ProgressLabel(
                    stringResource(R.string.deposit_benefit_exp_bar_keep),
                    tagDangerColor,
                )
            }
        }

        // The up tag uses the accent colour while holding, and the same disabled colour as the
        // keep tag otherwise.
        val tagPrimaryColor = if (isHolding) {
            SdkColor.accentDefault
        } else {
            SdkColor.primaryDisabled
        }

        // The up label is always pinned to the right end, which stands for max. When nowHp exceeds
        // nextHp, that end marks nowHp.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            ProgressLabel(stringResource(R.string.deposit_benefit_exp_bar_up), tagPrimaryColor)
        }
    }
}

/**
 * Displays a rounded label used within the progress bar.
 *
 * @param text Label content.
 * @param backgroundColor Background color of the label.
 */
@Composable
private fun ProgressLabel(text: String, backgroundColor: Color) {
    // The label is a pill: it is clipped to the circle radius before the background is drawn, so
    // the colour follows the rounded shape. The padding is applied inside that colour.
    Box(
        Modifier
            .clip(RoundedCornerShape(SdkDimen.radiusCircle))
            .background(backgroundColor)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text,
            color = SdkColor.fontPrimary,
            style = SdkTypography.body2,
        )
    }
}

/**
 * Column showing HP keep/up statistics.
 */
@Composable
private fun LevelStatsColumn(levelInfo: LevelInfo) {
    // The formatter is created once per composition with the default locale at that moment, and it
    // adds grouping separators. For example, 12345 becomes "12,345" under a US locale.
    val numberFormat = remember {
        NumberFormat.getNumberInstance(Locale.getDefault())
    }

    Column(horizontalAlignment = Alignment.End) {
        // Both rows show nowHp as the current value. The keep row compares it with safeHp and the
        // up row with nextHp, in the same colours as the matching bar tags.
        StatRow(
            label = stringResource(R.string.deposit_lvl_keep),
            currentValue = numberFormat.format(levelInfo.nowHp),
            targetValue = numberFormat.format(levelInfo.safeHp),
            targetColor = SdkColor.primaryDefault,
        )
        StatRow(
            label = stringResource(R.string.deposit_lvl_up),
            currentValue = numberFormat.format(levelInfo.nowHp),
            targetValue = numberFormat.format(levelInfo.nextHp),
            targetColor = SdkColor.accentDefault,
        )
    }
}

/**
 * Renders a label followed by current / target, with the target tinted in the given colour.
 */
@Composable
private fun StatRow(
    label: String,
    currentValue: String,
    targetValue: String,
    targetColor: Color,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = SdkColor.fontPrimary,
            style = SdkTypography.body2
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 32dp minimum width and end alignment make short numbers in the two stacked rows
            // line up on their right edges.
            Text(
                text = currentValue,
                modifier = Modifier.widthIn(min = 32.dp),
                color = SdkColor.fontTertiary,
                textAlign = TextAlign.End,
                style = SdkTypography.body2,
            )
            Text(
                text = "/",
                color = SdkColor.fontSecondary,
                style = SdkTypography.body2,
            )
            // The target uses the same minimum width and end alignment so the slashes and targets
            // also line up between rows.
            Text(
                text = targetValue,
                modifier = Modifier.widthIn(min = 32.dp),
                color = targetColor,
                textAlign = TextAlign.End,
                style = SdkTypography.body2,
            )
        }
    }
}
