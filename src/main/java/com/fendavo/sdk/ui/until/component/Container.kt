/*
 * Compose layout helpers for the SDK's screens. HornySurface fills the screen with the theme's
 * surface color and lays caller content in a top-aligned, horizontally centered column.
 * SmallColumn and LandingColumn cap their width at 372dp and 552dp. The two Modifier extensions
 * give an item a 12dp rounded border, a fill and inner padding.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.ui.theme.color1
import com.fendavo.sdk.ui.theme.colorNoD2

/**
 * 全屏容器容器列
 */
@Composable
fun HornySurface(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {

    Surface(
        modifier = modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.surface
    ) {

        Box(Modifier.fillMaxSize())

        // The column has no size modifier, so it wraps its content, and the 1dp rounded clip trims
        // only the edges of that content.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(1.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }
    }
}

/**
 * 窄屏或小屏容器列
 */
@Composable
fun SmallColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A parent narrower than 372dp still limits the column, while a wider one leaves it at 372dp
    // at most; children align to the start edge.
    Column(
        modifier = modifier.widthIn(max = 372.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

/**
 * 无背景色宽屏容器列
 */
@Composable
fun LandingColumn(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
    verticalPadding: Dp = 20.dp,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The padding comes after the width cap, so it sits inside the cap: with horizontalPadding of
    // 16dp, content gets at most 552 − 32 = 520dp.
    Column(
        modifier = modifier
            .widthIn(max = 552.dp)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment
    ) {
        content()
    }
}

/**
 * The border and background cover the full bounds, and the padding comes last so it insets only
 * the content: with the defaults, content starts 20dp from the sides and 12dp from the top.
 */
fun Modifier.itemBgColor(
    bgColor: Color = color1,
    borderColor: Color = colorNoD2,
    horizontalPadding: Dp = 20.dp,
    verticalPadding: Dp = 12.dp
): Modifier = this
    .border(1.dp, borderColor, RoundedCornerShape(12.dp))
    .background(bgColor, RoundedCornerShape(12.dp))
    .padding(horizontal = horizontalPadding, vertical = verticalPadding)

/**
 * This works like itemBgColor but takes a Brush; the default gradient from color1 to color1 paints
 * the same flat fill.
 */
fun Modifier.itemBgBrush(
    bgColor: Brush = Brush.horizontalGradient(listOf(color1, color1)),
    borderColor: Color = colorNoD2,
    horizontalPadding: Dp = 20.dp,
    verticalPadding: Dp = 12.dp
): Modifier = this
    .border(1.dp, borderColor, RoundedCornerShape(12.dp))
    .background(bgColor, RoundedCornerShape(12.dp))
    .padding(horizontal = horizontalPadding, vertical = verticalPadding)
