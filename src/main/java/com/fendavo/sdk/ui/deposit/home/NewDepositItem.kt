/*
 * Draws one purchasable deposit pack as a tappable card, and builds sample data for previews.
 * DepositNewItem reads the count, power, price and image URL from a PurchaseItem. It computes a
 * bonus amount only for subscribers and picks a decoration tier from the coin count. It then
 * stacks a background decoration, the content column and an optional bonus badge inside one
 * rounded Box. Tapping anywhere on the card hands the same item back through onClick. The private
 * preview helpers build a PurchaseItem backed by an AmountPack holding one paid-coin entry.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PackContentType
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.domain.usecase.deposit.GetFeedbackFreeCurrencyAmountUseCase
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.util.Constants
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkDimen
import com.fendavo.sdk.ui.theme.SdkTypography

/**
 * Composes the pack card for any item whose data is not PartyCardData. maximumPurchaseHCoin,
 * nowLevel and nowLevelHp are passed only to GetFeedbackFreeCurrencyAmountUseCase, and only when
 * isSubscribedNow is true. The caller decides what a click does: onClick receives the same item
 * that was rendered, and its default does nothing.
 */
@Composable
internal fun DepositNewItem(
    modifier: Modifier = Modifier,
    item: PurchaseItem,
    maximumPurchaseHCoin: Long,
    nowLevel: PartyCardInfo,
    nowLevelHp: Int,
    isSubscribedNow: Boolean,
    onClick: (PurchaseItem) -> Unit = {},
) {
    // Party cards emit nothing at all, so the caller's list gets no card and no spacing from this
    // call for them.
    if (item.data is PurchaseItemData.PartyCardData) return

    val baseColor = SdkColor.primaryDefault
    // Compose resolves infinite offsets to the drawn size, so the gradient runs from the top-right
    // corner to the bottom-left corner. It holds the primary colour at the start and blends into
    // the section background by 55% of that diagonal, then stays flat.
    val brush = Brush.linearGradient(
        0f to baseColor,
        0.55f to SdkColor.backgroundPageSection,
        start = Offset(Float.POSITIVE_INFINITY, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY),
    )
    val hcCount = item.hcCount
    val hpower = item.hpower
    val price = item.price
    val storageImageUrl = item.storageImageUrl

    // A non-subscriber always gets 0L here, which keeps the bonus badge below from being drawn.
    // The use case is created fresh on every recomposition, and its result depends on the level
    // values passed in.
    val feedbackFreeAmount = when {
        isSubscribedNow.not() -> 0L
        else -> GetFeedbackFreeCurrencyAmountUseCase().execute(
            totalHC = hcCount,
            nowLevelHp = nowLevelHp,
            nowLevel = nowLevel,
            nowMaxFreeBack = maximumPurchaseHCoin,
        )
    }

    // The tier is derived from hcCount alone and supplies both the decoration drawable and its
    // vertical offset used just below.
    val type = CardItemType.fromHcCount(hcCount)

    // The modifier order matters: clip comes before background and clickable, so the gradient and
    // the press ripple both follow the rounded corners. Reordering them would paint or ripple
    // outside the rounded shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(SdkDimen.radiusSection))
            .background(brush)
            .clickable { onClick(item) },
        contentAlignment = Alignment.TopStart,
    ) {
        // Box children are drawn in declaration order, so this square decoration (full width,
        // aspectRatio 1f) sits behind the content column and the badge. Its offset can shift it
        // partly out of view, and the parent clip trims whatever falls outside the card.
        Image(
            painter = painterResource(type.decoRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .offset(y = type.decoTopOffset)
                .align(Alignment.TopCenter),
            contentScale = ContentScale.FillBounds,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(SdkDimen.radiusSection),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The pack artwork gets a fixed 90dp box, so a slow or failed load does not change the
            // card height.
            Box(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .size(90.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Coil loads the remote URL. If that load fails, the bundled item.imageRes is
                // shown instead.
                AsyncImage(
                    model = storageImageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    error = painterResource(item.imageRes),
                    contentScale = ContentScale.FillBounds,
                )
            }

            Column(
                modifier = Modifier.padding(horizontal = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // SpaceBetween pushes the icon to the start and the amount to the end of the
                // full-width row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Box(
                        modifier = Modifier.size(20.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.img_pts_hcoin),
                            contentDescription = "HCoin",
                            modifier = Modifier
                                .width(24.dp)
                                .align(Alignment.Center),
                            contentScale = ContentScale.Fit,
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // The trailing space in the string separates the number from the smaller
                        // "HC" label. The label's 1dp bottom padding lifts it slightly within the
                        // bottom-aligned row.
                        Text(
                            text = "$hcCount ",
                            style = SdkTypography.title2.copy(color = SdkColor.fontPrimary),
                        )
                        Text(
                            text = "HC",
                            modifier = Modifier.padding(bottom = 1.dp),
                            style = SdkTypography.title3.copy(color = SdkColor.tertiaryDefault),
                        )
                    }
                }

                // This row mirrors the HC row but prefixes the amount with "+ ", showing power as
                // an addition to the pack.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Box(
                        modifier = Modifier.size(20.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.img_pts_hpower),
                            contentDescription = "HPower",
                            modifier = Modifier
                                .width(24.dp)
                                .align(Alignment.Center),
                            contentScale = ContentScale.Fit,
                        )
                    }
                    // A fixed 4dp gap sits between the HP icon box and its amount; the HC row has
                    // no such spacer.
                    Spacer(modifier = Modifier.width(4.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Text(
                            text = "+ $hpower ",
                            style = SdkTypography.title2.copy(color = SdkColor.fontPrimary),
                        )
                        Text(
                            text = "HP",
                            modifier = Modifier.padding(bottom = 1.dp),
                            style = SdkTypography.title3.copy(color = SdkColor.accentDefault),
                        )
                    }
                }
            }

            // The label joins Constants.DepositUnit.dollarUnit, a literal "$ " and the price
            // string as formatted by TextThousandNumberUseCase. A new use case object is built on
            // each recomposition.
            val saleText = "${Constants.DepositUnit.dollarUnit}$ ${TextThousandNumberUseCase().execute(price)}"
            // The price sits in a 36dp pill clipped with radiusCircle before its background is
            // drawn, so the fill takes the rounded shape.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .clip(RoundedCornerShape(SdkDimen.radiusCircle))
                    .background(SdkColor.primaryDefault),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = saleText,
                    textAlign = TextAlign.Center,
                    style = SdkTypography.title2.copy(color = SdkColor.fontPrimary),
                )
            }
        }

        // The badge appears only for a strictly positive bonus. It is declared last, so it draws
        // on top of the decoration and content, pinned 12dp in from the card's top-end corner.
        if (feedbackFreeAmount > 0L) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 12.dp, end = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The asymmetric padding, 10dp at the start and 6dp at the end, balances the text
                // against the coin icon that ends the row.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(SdkColor.accentDefault)
                        .padding(start = 10.dp, end = 6.dp, top = 2.dp, bottom = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Bonus ",
                            lineHeight = 14.sp,
                            style = SdkTypography.body2.copy(
                                color = SdkColor.fontPrimary,
                                fontSize = 10.sp,
                            ),
                        )
                        Text(
                            text = "+ $feedbackFreeAmount",
                            lineHeight = 14.sp,
                            style = SdkTypography.body2.copy(
                                color = SdkColor.fontPrimary,
                                fontSize = 10.sp,
                            ),
                        )
                    }
                    Image(
                        painter = painterResource(R.drawable.img_pts_hcoin),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                    )
                }
            }
        }
    }
}

/**
 * IDE preview entry point that wraps its content in the SDK theme.
 */
@Preview()
@Composable
fun PreviewDepositNewItem() {
    HornySDKTheme {
    }
}

/**
 * Builds a sample PurchaseItem with defaults of price "100", 100 HC and 20 HP, backed by
 * AmountPackData rather than party-card data. This means DepositNewItem would render it instead of
 * returning early.
 */
private fun previewPurchaseItem(
    price: String = "100",
    hcCount: Int = 100,
    hpower: Int = 20,
): PurchaseItem {
    return PurchaseItem(
        price = price,
        hcCount = hcCount,
        hpower = hpower,
        imageRes = R.drawable.img_cela_hc_1,
        data = PurchaseItemData.AmountPackData(
            pack = previewAmountPack(),
        )
    )
}

/**
 * The sample pack holds one HCOIN entry of the paid coin type with count 100, the same as
 * previewPurchaseItem's default hcCount. It has no payment types.
 */
private fun previewAmountPack(): AmountPack {
    return AmountPack(
        id = 1,
        amount_image = "",
        pack_content = listOf(
            PackContentItem(
                id = HCoinType.PAID_COIN.id,
                type = PackContentType.HCOIN.id,
                count = 100,
            )
        ),
        payment_types = emptyMap(),
    )
}
