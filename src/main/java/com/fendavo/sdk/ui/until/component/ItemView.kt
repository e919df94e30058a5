/*
 * Renders a MemberItem as a tappable rounded bubble: an optional round icon badge, then the item's
 * text resolved through the current Context. Each composable wraps its Row in a Box, so that when
 * it is disabled a translucent color2 overlay can be drawn on top at the same size and corners.
 * The landing variant fills the bubble with color1, or color2 when disabled. The portrait variant
 * is fixed at 64dp high, passes color11 as the border and has a highlight mode that changes both
 * the fill and the badge colors.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.UiText
import com.fendavo.sdk.presentation.util.member.MemberItem
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.color1
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color12
import com.fendavo.sdk.ui.theme.color2
import com.fendavo.sdk.ui.theme.color4
import com.fendavo.sdk.ui.theme.color5

/**
 * Clip comes before clickable, so the tap ripple stays inside the 12dp rounded corners, and
 * itemBgColor is chained after them with the padding values. The enabled flag drives both the
 * click handling and the fill color, so a disabled bubble ignores taps as well as changing color.
 */
@Composable
fun LandingBubbleItemView(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 20.dp,
    verticalPadding: Dp = 12.dp,
    enabled: Boolean = true,
    item: MemberItem,
    onClick: () -> Unit,
) {
    // UiText.asString needs a Context, so it is read once here and reused when resolving the label
    // below.
    val context = LocalContext.current

    // The caller's modifier goes on this outer Box, not the Row, so the disabled overlay's
    // matchParentSize follows whatever size the caller imposes.
    Box(modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .clickable(
                    enabled = enabled,
                    onClick = onClick
                )
                .itemBgColor(
                    bgColor = if (enabled) color1 else color2,
                    horizontalPadding = horizontalPadding,
                    verticalPadding = verticalPadding
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null iconRes both the badge and its 10dp spacer are skipped, so the text
            // starts right at the row's inner padding.
            item.iconRes?.let { iconRes ->
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(100))
                        .background(color4),
                ) {
                    // The 14dp glyph sits centered in a 24dp circle; with a null
                    // contentDescription the label text is the only description the row gives.
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .align(Alignment.Center),
                        tint = Color.White
                    )
                }

                Spacer(modifier = Modifier.width(10.dp))
            }

            BodyMediumText(
                text = item.text.asString(context),
            )
        }

        // This overlay is declared after the Row, so it draws on top of it. matchParentSize takes
        // the Box's measured size without changing it, and the same 12dp clip keeps the tint
        // inside the rounded corners.
        if (!enabled) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .matchParentSize()
                    .background(color2.copy(alpha = 0.3f))
            )
        }
    }
}

/**
 * Unlike the landing variant, only horizontal padding is configurable and the height is fixed.
 * Highlight changes the background through itemBgBrush and swaps the badge colors, while enabled
 * still controls taps and the overlay.
 */
@Composable
fun PortraitBubbleItemView(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    highlight: Boolean = false,
    horizontalPadding: Dp = 16.dp,
    item: MemberItem,
    onClick: () -> Unit,
) {
    val context = LocalContext.current

    Box(modifier = modifier) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable(
                    enabled = enabled,
                    onClick = onClick
                )
                .let {
                    // Highlight fills with the color12 gradient, outlined with color11. Otherwise the
                    // background is transparent and outlined with color11.
                    if (highlight) {
                        it.itemBgBrush(
                            bgColor = color12,
                            borderColor = color11,
                            horizontalPadding = horizontalPadding
                        )
                    } else {
                        it.itemBgColor(
                            bgColor = Color.Transparent,
                            borderColor = color11,
                            horizontalPadding = horizontalPadding
                        )
                    }
                }
        ) {
            // Under highlight the badge flips to a color5 circle with a color4 glyph; otherwise it
            // is a color4 circle with a white glyph.
            item.iconRes?.let { iconRes ->
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(100))
                        .background(
                            if (highlight) color5 else color4
                        )
                ) {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .align(Alignment.Center),
                        tint = if (highlight) color4 else Color.White
                    )
                }
                Spacer(Modifier.width(10.dp))
            }

            LabelMediumText(
                text = item.text.asString(context)
            )
        }

        // Same overlay as the landing variant but at 0.7 alpha, so a disabled portrait bubble is
        // covered much more heavily than the 0.3 landing one.
        if (!enabled) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .matchParentSize()
                    .background(color2.copy(alpha = 0.7f))
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun PreviewLandingBubbleItemView() {
    HornySDKTheme {
        LandingBubbleItemView(
            item = MemberItem(
                text = UiText.StringRes(R.string.lbl_login),
                iconRes = R.drawable.sdk_eye_password_24,
            ),
            onClick = {}
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewLandingBubbleItemViewDisabled() {
    HornySDKTheme {
        LandingBubbleItemView(
            enabled = false,
            item = MemberItem(
                text = UiText.StringRes(R.string.lbl_login),
                iconRes = R.drawable.sdk_eye_password_24,
            ),
            onClick = {}
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewPortraitBubbleItemView() {
    HornySDKTheme {
        // This item has no iconRes, so the preview shows the text-only layout with no badge or
        // spacer.
        PortraitBubbleItemView(
            enabled = true,
            item = MemberItem(
                text = UiText.StringRes(R.string.lbl_learn_aside),
            ),
            onClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewPortraitBubbleItemViewHighlight() {
    HornySDKTheme {
        PortraitBubbleItemView(
            enabled = true,
            highlight = true,
            item = MemberItem(
                text = UiText.StringRes(R.string.lbl_learn_aside),
            ),
            onClick = {}
        )
    }
}

@PreviewLightDark
@Composable
private fun PreviewPortraitBubbleItemViewDisabled() {
    HornySDKTheme {
        PortraitBubbleItemView(
            enabled = false,
            item = MemberItem(
                text = UiText.StringRes(R.string.lbl_learn_aside),
            ),
            onClick = {}
        )
    }
}
