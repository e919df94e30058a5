/*
 * Builds the Compose layout for the party card deposit screen: a header image, a summary of the
 * pack's rewards, and a fixed explanation of what the card unlocks. LandingPartyCardInfoView
 * stacks these parts and passes the pack list through to LandingRewardView. LandingRewardView
 * reads four totals from that list through extension properties and turns each one that is present
 * into a bullet row. The two ItemTextView overloads draw the same bullet row, one for plain
 * strings and one for annotated text that carries a colored unit label. A null list drops only the
 * reward section.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.paidCoins
import com.fendavo.sdk.data.model.vo.deposit.rewardFreeCoins
import com.fendavo.sdk.data.model.vo.deposit.rewardsCoupons
import com.fendavo.sdk.data.model.vo.deposit.rewardsHP
import com.fendavo.sdk.ui.theme.color6
import com.fendavo.sdk.ui.theme.color9
import com.fendavo.sdk.ui.until.component.annotatedStringUnitText

/**
 * When showPack is null, LandingRewardView emits nothing, but both spacers around it still render,
 * so the header image and the detail text end up 20 + 12 = 32 dp apart.
 */
@Composable
fun LandingPartyCardInfoView(showPack: List<PackContentItem>?) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.img_cela_partycard_content),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(20.dp))
        LandingRewardView(showPack)
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.deposit_sub_unlock_detail_text),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.displaySmall,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(20.dp))
    }
}

@Composable
private fun LandingRewardView(packContentItems: List<PackContentItem>?) {
    // Returning early from a composable emits no UI, so nothing of the reward section, its
    // headings included, is drawn for a null list.
    if (packContentItems == null) {
        return
    }
    // These totals are recomputed from the list on every recomposition; how each one is derived
    // lives in the imported extension properties.
    val paidCoins = packContentItems.paidCoins
    val rewardFreeCoins = packContentItems.rewardFreeCoins
    val rewardsHP = packContentItems.rewardsHP
    val rewardsCoupons = packContentItems.rewardsCoupons
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.deposit_sub_get_text),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(5.dp))
            // The border uses the same 12 dp rounded shape as the clip, so the outline follows the
            // clipped corners. The padding comes after the border, so the 14 dp and 12 dp insets
            // sit inside the outline.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, MaterialTheme.colorScheme.onBackground, RoundedCornerShape(12.dp))
                    .fillMaxHeight()
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A row appears only for a positive amount. For example, paidCoins 0 with
                // rewardFreeCoins 500 shows just the free-coin row.
                if (paidCoins > 0) {
                    val text = buildAnnotatedString {
                        // The amount and its "HC" label, colored with color6, come first, then the
                        // localized paid-coin suffix is appended, so the row reads as amount,
                        // unit, then text.
                        append(annotatedStringUnitText(paidCoins.toLong(), label = "HC", labelColor = color6))
                        append(stringResource(R.string.deposit_pay_text))
                    }
                    ItemTextView(text)
                }

                if (rewardFreeCoins > 0) {
                    val text = buildAnnotatedString {
                        append(annotatedStringUnitText(rewardFreeCoins.toLong(), label = "HC", labelColor = color6))
                        append(stringResource(R.string.deposit_free_text))
                    }
                    ItemTextView(text)
                }

                if (rewardsHP > 0) {
                    // The HP row has no suffix string, and its "HP" label uses color9 to tell it
                    // apart from the coin rows.
                    ItemTextView(annotatedStringUnitText(rewardsHP.toLong(), label = "HP", labelColor = color9))
                }
                // One row is drawn per coupon, in list order. If every total is zero and the
                // coupon list is empty, the bordered box still draws, holding only its padding.
                for (item in rewardsCoupons) {
                    ItemTextView(item.getShowText())
                }
            }
        }
        Spacer(Modifier.height(5.dp))
        // This second box is static and shows the same three unlock lines whatever the pack
        // contains.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.deposit_sub_unlock_text),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(5.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .border(1.dp, MaterialTheme.colorScheme.onBackground, RoundedCornerShape(12.dp))
                    .fillMaxHeight()
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                ItemTextView(stringResource(id = R.string.deposit_sub_unlock__detail_text_1))
                ItemTextView(stringResource(id = R.string.deposit_sub_unlock__detail_text_2))
                ItemTextView(stringResource(id = R.string.deposit_sub_unlock__detail_text_3))
            }
        }
    }
}

/**
 * This overload serves plain localized strings and aligns the text to the start.
 */
@Composable
private fun ItemTextView(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The 6 dp icon followed by a 5 dp gap forms the bullet marker that both overloads share.
        Image(
            painter = painterResource(id = R.drawable.ic_cela_259),
            contentDescription = null,
            modifier = Modifier.size(6.dp),
        )
        Spacer(Modifier.width(5.dp))
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * This overload matches the string version except that it centers its text. That only shows when
 * the annotated text wraps, because the Text is sized to its content.
 */
@Composable
private fun ItemTextView(annotatedString: AnnotatedString) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_cela_259),
            contentDescription = null,
            modifier = Modifier.size(6.dp),
        )
        Spacer(Modifier.width(5.dp))
        Text(
            text = annotatedString,
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The preview passes null, so it shows the header, the spacing and the detail text without any
 * reward rows.
 */
@Composable
@Preview
@Suppress("unused")
fun PreviewLandingPartyCardInfoView() {
    LandingPartyCardInfoView(null)
}
