/*
 * Draws one purchasable deposit item in two layouts: a fixed-size vertical grid cell and a
 * full-width horizontal row. Both composables read the same PurchaseItem. Each loads a remote
 * image and falls back to a bundled drawable, builds a title whose form depends on the item's data
 * variant, and chooses a disabled button or a price button from canBuy. A tap on the cell or row,
 * or on the price button, passes the item to the one onClick callback the caller supplies.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.api.deposit.response.AmountPack
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.presentation.util.Constants
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.color1
import com.fendavo.sdk.ui.theme.color2
import com.fendavo.sdk.ui.theme.color4
import com.fendavo.sdk.ui.until.component.DisabledButton
import com.fendavo.sdk.ui.until.component.HoloButton
import com.fendavo.sdk.ui.until.component.NormalButton
import com.fendavo.sdk.ui.until.component.annotatedStringUnitText

/**
 * Fixed 108 by 126 dp cell meant for a grid; the whole column is clickable, so a tap outside the
 * button also hands the item to onClick.
 */
@Composable
fun DepositItemGridView(
    modifier: Modifier = Modifier,
    item: PurchaseItem,
    onClick: (PurchaseItem) -> Unit
) {
    val canBuy = item.canBuy

    Column(
        modifier = modifier
            .width(108.dp)
            .height(126.dp)
            .padding(top = 3.dp, bottom = 5.dp)
            .clickable { onClick(item) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // storageImageUrl is tried first; if that load fails, item.imageRes is painted in its
        // place, stretched to 78 by 75 dp by FillBounds.
        AsyncImage(
            model = item.storageImageUrl,
            contentDescription = null,
            modifier = Modifier.size(78.dp, 75.dp),
            error = painterResource(item.imageRes),
            contentScale = ContentScale.FillBounds
        )

        // This when is an expression with no else branch, so it covers every PurchaseItemData
        // variant. Amount packs show hcCount, widened to Long, with the unit label in the primary
        // colour. Party cards show a fixed localized name in the onBackground colour.
        val title = when (item.data) {
            is PurchaseItemData.AmountPackData -> annotatedStringUnitText(item.hcCount.toLong(),
                labelColor = MaterialTheme.colorScheme.primary)
            is PurchaseItemData.PartyCardData -> buildAnnotatedString {
                withStyle(style = SpanStyle(MaterialTheme.colorScheme.onBackground)) {
                    append(stringResource(R.string.deposit_sub_name_text))
                }
            }
        }
        Text(title, style = MaterialTheme.typography.labelMedium)

        // A disabled button with an empty handler marks an item that cannot be bought, yet the
        // column's clickable above still forwards taps on the cell to onClick.
        if (canBuy.not()) {
            DisabledButton(
                modifier = Modifier.padding(horizontal = 5.dp),
                contentPadding = PaddingValues(horizontal = 5.dp, vertical = 0.dp),
                text = stringResource(R.string.deposit_sub_alreadly_pay_btn),
            ) {

            }
        } else {
            // The label is the dollar unit constant followed by the price as formatted by
            // TextThousandNumberUseCase; a new use case instance is built on each recomposition of
            // this branch.
            val supportAmountUnit = Constants.DepositUnit.dollarUnit + TextThousandNumberUseCase().execute(item.price)
            HoloButton(
                onClick = { onClick(item) },
                text = supportAmountUnit,
                enabled = true,
                contentPadding = PaddingValues(horizontal = 5.dp, vertical = 0.dp),
                modifier = Modifier.padding(horizontal = 5.dp),
            )
        }
    }
}

/**
 * Row form of the same item. It adds a gradient background chosen by item type and purchase state,
 * and it uses NormalButton instead of HoloButton for the price.
 */
@Composable
fun PortraitDepositItemView(
    modifier: Modifier = Modifier,
    item: PurchaseItem,
    onClick: (PurchaseItem) -> Unit
) {
    val canBuy = item.canBuy
    // Only a party card that can still be bought counts as special; amount packs and party cards
    // that cannot be bought both use the plain gradient.
    val isSpecialType = when (item.data) {
        is PurchaseItemData.AmountPackData -> false
        is PurchaseItemData.PartyCardData -> item.canBuy
    }

    val title = when (item.data) {
        is PurchaseItemData.AmountPackData -> annotatedStringUnitText(item.hcCount.toLong(),
            labelColor = MaterialTheme.colorScheme.primary)
        is PurchaseItemData.PartyCardData -> buildAnnotatedString {
            withStyle(style = SpanStyle(MaterialTheme.colorScheme.onBackground)) {
                append(stringResource(R.string.deposit_sub_name_text))
            }
        }
    }
    // Special items fade color4 to its transparent form; the others fade from color2 into a
    // transparent color1, so the row lightens from left to right.
    val backgroundBrush =
        if (isSpecialType) {
            Brush.horizontalGradient(listOf(color4, color4.copy(alpha = 0f)))
        } else {
            Brush.horizontalGradient(listOf(color2, color1.copy(alpha = 0f)))
        }

    // Clip is applied before clickable and background so the gradient and the touch area both keep
    // the 12 dp rounded corners. Only start padding is set here; the button's own 12 dp outer
    // padding supplies the right-hand margin.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable { onClick(item) }
            .background(backgroundBrush)
            .padding(start = 12.dp)
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = item.storageImageUrl,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                error = painterResource(item.imageRes),
                contentScale = ContentScale.FillBounds
            )

            Spacer(Modifier.width(10.dp))

            Text(
                text = title,
                style = MaterialTheme.typography.labelMedium
            )
        }

        // Same rule as the grid cell: the disabled button does nothing on click, but the row's
        // clickable still reports the tap.
        if (canBuy.not()) {
            DisabledButton(
                modifier = Modifier,
                contentPadding = PaddingValues(horizontal = 5.dp, vertical = 0.dp),
                text = stringResource(R.string.deposit_sub_alreadly_pay_btn),
                modifierPadding = Modifier.padding(horizontal = 12.dp),
            ) {

            }
        } else {
            val supportAmountUnit = Constants.DepositUnit.dollarUnit + TextThousandNumberUseCase().execute(item.price)
            NormalButton(
                modifier = Modifier,
                innerPadding = PaddingValues(horizontal = 5.dp, vertical = 0.dp),
                outerPadding = Modifier.padding(horizontal = 12.dp),
                text = supportAmountUnit,
                enabled = true,
                onClick = { onClick(item) }
            )
        }
    }
}

/**
 * The sample item has canBuy = false, so the preview shows the disabled button rather than a
 * price.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    HornySDKTheme {
        DepositItemGridView(
            item = PurchaseItem("30", 300, 9, R.drawable.img_cela_hc_1, PurchaseItemData.AmountPackData(AmountPack(1)), canBuy = false),
            onClick = {}
        )
    }
}
