/*
 * Two Compose layouts for one deposit item, a landing layout and a portrait layout, both show the
 * item image, then either party card details or pack lines, and always end with the formatted
 * price. Each layout loads its image from itemImageUrl with Coil and falls back to the local
 * drawable itemImageRes. A non-null partyCard replaces every pack line. Otherwise PackItem draws
 * one line for each positive amount. The two preview functions wrap each layout in HornySDKTheme
 * with sample values.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.getShowText
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.util.Constants
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.color9
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.NormalDivider
import com.fendavo.sdk.ui.until.component.annotatedStringUnitText

/**
 * Landing layout. Everything sits in a column with 20dp horizontal padding. The image is aligned
 * to the end, and the text column below it starts from its own left edge.
 */
@Composable
fun LandingDepositItemView(
    modifier: Modifier = Modifier,
    itemImageUrl: String? = null,
    itemImageRes: Int,
    paidCurrencyAmount: Long,
    freeCurrencyAmount: Long,
    hpAmount: Long,
    price: String,
    partyCard: PartyCardViewItem?,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier.padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.End
    ) {
        // The loading slot is empty, so nothing is drawn at this 156x162 spot until the image
        // arrives. If itemImageUrl is null or fails to load, the error slot draws itemImageRes at
        // the same size.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context = context)
                .data(itemImageUrl)
                .crossfade(true)
                .error(itemImageRes)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(156.dp, 162.dp),
            loading = { },
            error = {
                Image(
                    painter = painterResource(id = itemImageRes),
                    contentDescription = null,
                    modifier = Modifier.size(156.dp, 162.dp)
                )
            })
        Spacer(modifier = Modifier.height(14.dp))
        Column(horizontalAlignment = Alignment.Start) {
            // With a party card, the end time label goes above a 156dp-wide rounded bar that holds
            // the text from getEndTimeText.
            if (partyCard != null){
                val endTimeText = partyCard.getEndTimeText()
                Text(
                    text = stringResource(id = R.string.deposit_partycard_end_time),
                    color =  MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyMedium

                )
                Spacer(modifier = Modifier.height(5.dp))
                // RoundedCornerShape(100) takes a percent value here, which rounds the bar's ends
                // fully. The themed background colour is what makes the bar visible.
                Row(modifier = Modifier.width(156.dp)
                    .clip(RoundedCornerShape(100))
                    .background(MaterialTheme.colorScheme.background),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ){
                    Text(
                        text = endTimeText,
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            ,
                        color =  MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // Pack lines appear only without a party card. Each one is guarded by its own amount
            // being greater than zero, so a zero or negative amount drops that line. If all three
            // are zero, only the spacer and price follow.
            if (partyCard == null) {
                if (paidCurrencyAmount > 0) {
                    PackItem(
                        R.drawable.img_cela_hc_1,
                        paidCurrencyAmount,
                        "HC",
                        desc = stringResource(id = R.string.deposit_pay_text)
                    )
                }
                if (freeCurrencyAmount > 0) {
                    PackItem(
                        R.drawable.img_cela_hc_1,
                        freeCurrencyAmount,
                        "HC",
                        desc = stringResource(id = R.string.deposit_free_text)
                    )
                }
                if (hpAmount > 0) {
                    // The HP line has no description text and passes color9 as descColor, which
                    // has no visible effect because desc is empty.
                    PackItem(R.drawable.ic_cela_hpower, hpAmount, "HP", color9, "")
                }
            }
            Spacer(modifier = Modifier.height(14.dp))
            // The price text joins Constants.DepositUnit.dollarUnit, a literal "$ " and the price
            // string after TextThousandNumberUseCase formats it. A new use case object is created
            // on every recomposition.
            Text(
                text = Constants.DepositUnit.dollarUnit + "$ " + TextThousandNumberUseCase().execute(price),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 22.sp,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }

}

/**
 * Portrait layout: a 100dp image on the left and a details column on the right. It takes an extra
 * partyCardShowAmount, which is used only together with partyCard.
 */
@Composable
fun PortraitDepositItemView(
    modifier: Modifier = Modifier,
    itemImageUrl: String? = null,
    itemImageRes: Int,
    paidCurrencyAmount: Long,
    freeCurrencyAmount: Long,
    hpAmount: Long,
    price: String,
    partyCard: PartyCardViewItem?,
    partyCardShowAmount: PartyCardShowAmount?,
) {
    val context = LocalContext.current
    // fillMaxWidth plus SpaceBetween places the image at the start. The details column's
    // weight(1f) then takes whatever width is left after the image and the 20dp spacer.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // This image uses the same fallback logic as the landing image, but at a 100dp square.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(context = context)
                .data(itemImageUrl)
                .crossfade(true)
                .error(itemImageRes)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            loading = { },
            error = {
                Image(
                    painter = painterResource(id = itemImageRes),
                    contentDescription = null,
                    modifier = Modifier.size(100.dp)
                )
            })
        Spacer(modifier = Modifier.width(20.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The centred show text needs both values to be non-null. If partyCard is set but
            // partyCardShowAmount is null, this branch and the pack branch are both skipped,
            // leaving only the divider and price.
            if (partyCard != null && partyCardShowAmount != null) {
                val showText = partyCardShowAmount.getShowText()
                Text(
                    text = showText,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 20.sp,
                    style = MaterialTheme.typography.labelMedium.copy(textAlign = TextAlign.Center)
                )
            }
            // The pack branch follows the same greater-than-zero rules as the landing layout. The
            // 4dp spacers here sit outside the amount checks, so they stay even when a line is
            // skipped.
            if (partyCard == null) {
                if (paidCurrencyAmount > 0) {
                    PackItem(
                        R.drawable.img_cela_hc_1,
                        paidCurrencyAmount,
                        "HC",
                        desc = stringResource(id = R.string.deposit_pay_text)
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                if (freeCurrencyAmount > 0) {
                    PackItem(
                        R.drawable.img_cela_hc_1,
                        freeCurrencyAmount,
                        "HC",
                        desc = stringResource(id = R.string.deposit_free_text)
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                if (hpAmount > 0) {
                    PackItem(R.drawable.ic_cela_hpower, hpAmount, "HP", color9, "")
                }
            }
            // The divider between the details and the price is framed by 8dp spacers and drawn in
            // color11.
            Spacer(modifier = Modifier.height(8.dp))
            NormalDivider(color = color11)
            Spacer(modifier = Modifier.height(8.dp))
            // Unlike the landing layout, this price is centred horizontally in the weighted
            // column.
            Text(
                text = Constants.DepositUnit.dollarUnit + "$ " + TextThousandNumberUseCase().execute(price),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 22.sp,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }

}

/**
 * One line of a pack: an 18dp icon, the count with its unit, then desc drawn in descColor.
 */
@Composable
private fun PackItem(
    @DrawableRes imageRes: Int, count: Long, unit: String, descColor: Color = colorNoD2, desc: String
) {

    // The row centres the icon and both texts vertically, so the 18dp icon lines up with text of a
    // different size.
    Row(
        verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        // annotatedStringUnitText gets the raw count and the unit label. Any number formatting
        // happens inside it.
        Text(
            text = annotatedStringUnitText(count, label = unit),
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(modifier = Modifier.width(5.dp))
        // This text uses descColor, which defaults to colorNoD2. An empty desc still leaves the
        // 5dp spacer before it.
        Text(
            text = desc, color = descColor, style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Because partyCard is non-null here, the preview shows the end time section and not the pack
 * lines, even though all three amounts are positive.
 */
@Preview
@Composable
fun PreviewLandingDepositItemView() {
    HornySDKTheme {
        LandingDepositItemView(
            itemImageRes = R.drawable.bg_cela_purchase,
            paidCurrencyAmount = 100000000,
            freeCurrencyAmount = 100000000,
            hpAmount = 1000000000,
            price = "10000",
            partyCard = PartyCardViewItem(1, listOf(), null, 1659312000)
        )
    }
}

/**
 * This preview passes both partyCard and partyCardShowAmount, so it shows the centred show text.
 * The pack lines are hidden for the same reason as in the landing preview.
 */
@Preview
@Composable
fun PreviewPortraitDepositItemView() {
    HornySDKTheme {
        PortraitDepositItemView(
            itemImageRes = R.drawable.bg_cela_purchase,
            paidCurrencyAmount = 100000000,
            freeCurrencyAmount = 100000000,
            hpAmount = 1000000000,
            price = "10000",
            partyCard = PartyCardViewItem(1, listOf(), null, 1659312000),
            partyCardShowAmount = PartyCardShowAmount(0, 1, "10000", 1, true)
        )
    }
}
