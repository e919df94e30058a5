/*
 * Draws a portrait overlay: a dimmed full-screen backdrop holding a width-capped scrolling column
 * with a card for caller-supplied content, followed by a pill-shaped back button. The caller
 * supplies the card body as a ColumnScope lambda and a click callback. The composable keeps no
 * state and only forwards the back tap. Because both items sit in a LazyColumn, a card taller than
 * the screen scrolls together with the button below it.
 */
package com.fendavo.sdk.ui.deposit.state

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.color1
import com.fendavo.sdk.ui.theme.color2

/**
 * The content lambda runs inside the card's Column, so it can use ColumnScope modifiers. The
 * default onBackClick is a no-op, so leaving it out gives a button that responds to taps but does
 * nothing.
 */
@Composable
internal fun PartyCardInfoStateViewPortrait(
    content: @Composable ColumnScope.() -> Unit,
    onBackClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = color1.copy(alpha = 0.6f)),
        contentAlignment = Alignment.TopCenter
    ) {
        // The 500dp cap applies only on wide screens, where the Box's TopCenter alignment centres
        // the column. Narrower screens use their full width.
        LazyColumn(
            modifier = Modifier.widthIn(max = 500.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                // Shadow and border come before fillMaxWidth and padding, so they wrap the whole
                // card. The background reuses the border's bottom-only rounded shape so fill and
                // outline match, and the top corners stay square against the top edge.
                Column(
                    modifier = Modifier
                        .shadow(
                            elevation = 5.dp,
                            spotColor = Color(0xB2000000),
                            ambientColor = Color(0xB2000000)
                        )
                        .border(
                            width = 1.dp,
                            color = Color.Black,
                            shape = RoundedCornerShape(
                                bottomEnd = 12.dp,
                                bottomStart = 12.dp
                            )
                        )
                        .fillMaxWidth()
                        .background(
                            color2,
                            shape = RoundedCornerShape(
                                bottomEnd = 12.dp,
                                bottomStart = 12.dp
                            )
                        )
                        .padding(
                            start = 20.dp,
                            end = 20.dp,
                            top = 20.dp,
                            bottom = 36.dp
                        )
                ) {
                    // The content sits inside 20dp of padding on the sides and top and 36dp at the
                    // bottom, which leaves extra space above the back button.
                    content()
                }
            }

            item {
                // BottomSheet back Button
                val heightBack = 47.dp
                // Only the icon uses this width, giving a 93 by 14dp glyph centred in the pill.
                val iconWidth = 93.dp
                // The Row passes this value to paddingFromBaseline as the spacing above the
                // button.
                val padding = 24.dp
                val defaultPadding = 20.dp

                // This alpha is applied to color1, so the pill is fainter than the backdrop, which
                // uses alpha 0.6.
                val alpha = 0.2f

                // Clickable comes after background, height and side padding, so the tap target is
                // the full 47dp-high pill inset 20dp on each side.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = Modifier
                        .paddingFromBaseline(top = padding)
                        .padding(start = defaultPadding, end = defaultPadding)
                        .fillMaxWidth()
                        .height(heightBack)
                        .background(
                            color = color1.copy(alpha),
                            shape = RoundedCornerShape(50.dp)
                        )
                        .clickable {
                            onBackClick.invoke()
                        }
                ) {
                    // Color.Unspecified skips tinting, so the drawable keeps its own colours.
                    Icon(
                        modifier = Modifier.size(width = iconWidth, height = 14.dp),
                        imageVector = ImageVector.vectorResource(R.drawable.ic_button_icon),
                        contentDescription = "ic_opened_bottom_sheet_button_icon",
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}
