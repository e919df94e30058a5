package com.fendavo.sdk.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val color1 = Color(0xFF17121F)
val color2 = Color(0XFF372B4B)
val color3 = Color(0XFF7E778D)
val color4 = Color(0XFFA370FF)
val color5 = Color(0XFFFFFFFF)
val color5_press = color4.copy(alpha = 0.80f)
val color6 = Color(0XFF64E9D6)
val color7 = Color(0xFFFF3C78)
val color9 = Color(0xFFF465DD)
/**
 * color2 at the top fades into color1 at the bottom.
 */
val color10 = Brush.verticalGradient(
    colors = listOf(
        color2,
        color1
    )
)

val color11 = Color(0XFF7963A6)
/**
 * color4 fades to zero alpha from left to right, so whatever lies underneath shows through at the
 * right edge.
 */
val color12 = Brush.horizontalGradient(
    colors = listOf(
        color4,
        color4.copy(alpha = 0.0f),
    )
)
val colorNoD2 = Color(0XFF5F596C)
val selectorBg = color1.copy(alpha = 0.80f)
