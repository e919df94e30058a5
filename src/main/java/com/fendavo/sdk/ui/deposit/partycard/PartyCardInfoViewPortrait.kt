/*
 * Renders the portrait-layout content for a party card deposit pack: a banner image, two bordered
 * reward panels and an auto-subscription notice, stacked vertically. PortraitPartyCardInfoView
 * lays out these pieces in order. PortraitRewardView reads reward totals from the pack's content
 * list through extension properties and draws one bulleted row per reward. The two ItemTextView
 * overloads draw each bullet row, one for plain strings and one for styled text. When the list is
 * null, only the banner and the notice appear.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.paidCoins
import com.fendavo.sdk.data.model.vo.deposit.rewardFreeCoins
import com.fendavo.sdk.data.model.vo.deposit.rewardsCoupons
import com.fendavo.sdk.data.model.vo.deposit.rewardsHP
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color6
import com.fendavo.sdk.ui.theme.color9
import com.fendavo.sdk.ui.until.component.annotatedStringUnitText

/**
 * Public entry point that takes the pack contents as-is. A null list reaches PortraitRewardView,
 * which then emits nothing, so the layout collapses to image, spacers and notice, as the preview
 * shows.
 */
@Composable
fun PortraitPartyCardInfoView(
    list: List<PackContentItem>?,
) {
    Column() {
        Image(
            painter = painterResource(R.drawable.img_cela_partycard_content),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(20.dp))

        PortraitRewardView(list)

        Spacer(modifier = Modifier.height(20.dp))

        // restLine indents every wrapped line after the first by 16sp while the first line stays
        // flush at the start, so a long notice reads as a hanging paragraph.
        Text(
            text = stringResource(R.string.deposit_pay_auto_subs_text),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.displaySmall.copy(
                textIndent = TextIndent(
                    restLine = 16.sp
                )
            ),
        )

        Spacer(modifier = Modifier.height(20.dp))

    }
}

/**
 * Builds two panels with the same look: a dynamic "get" panel from the pack list and a fixed
 * "unlock" panel of three localized lines.
 */
@Composable
private fun PortraitRewardView(
    list: List<PackContentItem>?,
) {
    // Returning here drops both panels, including the unlock panel, although that panel's text
    // does not depend on the list.
    if (list == null) return
    // The four totals are read once per composition and then reused by the checks and rows below.
    val paidCoins = list.paidCoins
    val rewardFreeCoins = list.rewardFreeCoins
    val rewardsHP = list.rewardsHP
    val rewardsCoupons = list.rewardsCoupons

    Column(modifier = Modifier.fillMaxWidth()) {
        // The border and the clip use the same 12dp rounded shape, so the header background below
        // is trimmed to the outline's rounded top corners.
        Column(
            modifier = Modifier
                .border(1.dp, color = color11, shape = RoundedCornerShape(12.dp))
                .clip(shape = RoundedCornerShape(12.dp)),
        ) {

            // The header band uses color11, the same color as the border, so the band and the
            // outline read as one frame.
            Box(modifier = Modifier
                .fillMaxWidth()
                .background(color11)) {
                Text(
                    text = stringResource(R.string.deposit_sub_get_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // spacedBy(5.dp) puts a 5dp gap between consecutive bullet rows, whichever rows are
            // shown.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(12.dp))
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // A row appears only for a positive total. For example, if paidCoins is 0 and
                // rewardFreeCoins is 50, only the free-coin row is drawn. If every total is zero
                // and there are no coupons, the panel shows just its header.
                if (paidCoins > 0) {
                    // The count with its "HC" label in color6 comes first, and then the localized
                    // suffix is appended. The resulting text keeps the span styling.
                    val text = buildAnnotatedString {
                        append(
                            annotatedStringUnitText(
                                count = paidCoins.toLong(),
                                label = "HC",
                                labelColor = color6
                            )
                        )
                        // buildAnnotatedString is inline, so stringResource can be called inside
                        // its builder lambda within this composable.
                        append(stringResource(R.string.deposit_pay_text))
                    }
                    ItemTextView(text)
                }
                if (rewardFreeCoins > 0) {
                    val text = buildAnnotatedString {
                        append(
                            annotatedStringUnitText(
                                count = rewardFreeCoins.toLong(),
                                label = "HC",
                                labelColor = color6
                            )
                        )
                        append(stringResource(R.string.deposit_free_text))
                    }
                    ItemTextView(text)
                }
                // The HP row has no suffix text, and its label uses color9, which sets it apart
                // from the color6 HC rows.
                if (rewardsHP > 0) {
                    val text = annotatedStringUnitText(
                        count = rewardsHP.toLong(),
                        label = "HP",
                        labelColor = color9
                    )
                    ItemTextView(text)
                }
                // Each coupon gets its own row in list order, with the text from getShowText. An
                // empty coupon list adds no rows.
                rewardsCoupons.forEach { coupon ->
                    ItemTextView(coupon.getShowText())
                }
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Second panel with the same border, clip and header styling as the first one, but with
        // static content.
        Column(
            modifier = Modifier
                .border(1.dp, color = color11, shape = RoundedCornerShape(12.dp))
                .clip(shape = RoundedCornerShape(12.dp)),
        ) {

            Box(modifier = Modifier
                .fillMaxWidth()
                .background(color11)) {
                Text(
                    text = stringResource(R.string.deposit_sub_unlock_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium,
                )
            }

            // The gap under this header is 5dp, while the first panel uses 12dp.
            Spacer(modifier = Modifier.height(5.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(12.dp))
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                ItemTextView(text = stringResource(R.string.deposit_sub_unlock__detail_text_1))

                ItemTextView(text = stringResource(R.string.deposit_sub_unlock__detail_text_2))

                ItemTextView(text = stringResource(R.string.deposit_sub_unlock__detail_text_3))
            }
        }
    }
}

/**
 * Bullet row for plain text: a 6dp icon, a 5dp gap, then start-aligned text in labelMedium.
 */
@Composable
private fun ItemTextView(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_cela_259),
            contentDescription = null,
            modifier = Modifier.size(6.dp)
        )

        Spacer(modifier = Modifier.width(5.dp))

        Text(
            text = text,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Overload for styled text, which keeps the colored unit labels. Because the Text is not
 * width-filled, TextAlign.Center only changes how wrapped lines sit relative to each other.
 */
@Composable
private fun ItemTextView(text: AnnotatedString) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_cela_259),
            contentDescription = null,
            modifier = Modifier.size(6.dp)
        )

        Spacer(modifier = Modifier.width(5.dp))

        Text(
            text = text,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * The device spec of 1440×3200 px at 560 dpi is about 411×914 dp, since 1440 / 3.5 ≈ 411.
 */
@Preview(device = "spec:width=1440px,height=3200px,dpi=560")
@Composable
fun PreviewPortraitPartyCardInfoView() {
    // Passing null previews only the banner image and the subscription notice.
    PortraitPartyCardInfoView(null)
}
