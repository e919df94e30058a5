/*
 * Draws one pill-shaped selectable option whose label is the item's display text, with a thicker,
 * primary-coloured border when selected. Clicks hand the item back, so the caller owns selection
 * and must feed isSelected.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.theme.colorNoD2

@Composable
fun <T : SelectButton> SelectorTextButton(
    modifier: Modifier,
    isSelected: Boolean,
    item: T,
    onClick: (T) -> Unit
) {
    // Read during composition because displayText.asString needs a Context to resolve the label.
    val context = LocalContext.current
    // Selected gives a 2dp primary border, otherwise 1dp in colorNoD2.
    val selectorBorderWidth = if (isSelected) 2.dp else 1.dp
    val color = if (isSelected) MaterialTheme.colorScheme.primary else colorNoD2
    Column(
        modifier = modifier.clickable {
            // Passes the same item on every click, so reselecting or toggling is up to the caller.
            onClick(item)
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // RoundedCornerShape(100) is a percentage, so the ends are fully round. The padding is
        // vertical only, and the label stays centred at full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = selectorBorderWidth,
                    color = color,
                    shape = RoundedCornerShape(100)
                )
                .padding(
                    horizontal = 0.dp,
                    vertical = 10.dp
                )
        ) {
            LabelMediumText(
                text = item.displayText.asString(context = context),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
