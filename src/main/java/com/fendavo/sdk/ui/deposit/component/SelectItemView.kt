/*
 * Draws selectable, bordered cards for the deposit screens. SelectItemView is the shared frame: it
 * sets the border from the selection state and screen orientation, and passes its data item to
 * onClick when tapped. CouponItemView and PortraitTextSelectItemView place their own content
 * inside that frame. The selection state belongs to the caller, so the highlight only moves when
 * the caller passes a new isSelected value.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.data.model.api.deposit.response.Coupon
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.LabelMediumText
import com.fendavo.sdk.ui.until.isPortrait

/**
 * With a null height the box takes its content's height. The data value passed in is returned to
 * onClick unchanged, so one handler can serve a whole list of items.
 */
@Composable
fun <T> SelectItemView(
    height: Dp? = null,
    isSelected: Boolean,
    data: T,
    onClick: (T) -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = (if (height != null) Modifier.height(height) else Modifier)
            .fillMaxWidth()
            .border(
                width = if (isSelected) 2.dp else 1.dp, color = if (isSelected) {
                    // A selected card gets a 2 dp border in the theme's primary colour. An
                    // unselected card gets a 1 dp border whose colour depends on orientation.
                    MaterialTheme.colorScheme.primary
                } else {
                    if (isPortrait()) {
                        color11
                    } else {
                        colorNoD2
                    }
                }, shape = RoundedCornerShape(12.dp)
            )
            .clickable {
                // The clickable modifier covers the whole box, so a tap anywhere on the content
                // selects the item.
                onClick(data)
            }, content = content
    )
}

@Composable
fun CouponItemView(
    isSelected: Boolean,
    coupon: Coupon,
    onClick: (Coupon) -> Unit = {},
) {
    // Only the expiry line uses this orientation-dependent colour. The coupon title always uses
    // onBackground.
    val hintTextColor = if (isPortrait()) {
        MaterialTheme.colorScheme.onBackground
    } else {
        colorNoD2
    }
    val horPadding = 12.dp
    // Horizontal padding stays at 12 dp, while vertical padding is 16 dp in portrait and 12 dp in
    // landscape.
    val verPadding = if (isPortrait()) 16.dp else 12.dp
    SelectItemView(
        height = null,
        isSelected = isSelected,
        data = coupon,
        onClick = onClick
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horPadding, vertical = verPadding)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = coupon.getShowText(true),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(Modifier.height(5.dp))
            Text(
                text = coupon.getExpireTimeText(),
                color = hintTextColor,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.displaySmall
            )
        }
    }
}

/**
 * Shows a centred text label whose colour shows the selection: onBackground when selected, color11
 * otherwise. Its padding is fixed at 12 by 16 dp in every orientation.
 */
@Composable
fun <T> PortraitTextSelectItemView(
    isSelected: Boolean,
    data: T,
    onClick: (T) -> Unit,
    text: String
) {
    SelectItemView(
        height = null,
        isSelected = isSelected,
        data = data,
        onClick = onClick
    ) {
        LabelMediumText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp)
                .align(Alignment.Center),
            text = text,
            textAlign = TextAlign.Center,
            color = if (isSelected) {
                MaterialTheme.colorScheme.onBackground
            } else {
                color11
            }
        )
    }
}
