package com.fendavo.sdk.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val Color1 = Color(0xFF17121F)
val Color2 = Color(0XFF372B4B)
val Color3 = Color(0XFF7E778D)
val Color4 = Color(0XFFA370FF)
val Color5 = Color(0XFFFFFFFF)
val Color5_press = Color4.copy(alpha = 0.80f)
val Color6 = Color(0XFF64E9D6)
val Color7 = Color(0xFFFF3C78)
val Color9 = Color(0xFFF465DD)
/**
 * Color2 at the top fades into Color1 at the bottom.
 */
val Color10 = Brush.verticalGradient(
    colors = listOf(
        Color2,
        Color1
    )
)

val Color11 = Color(0XFF7963A6)
/**
 * Color4 fades to zero alpha from left to right, so whatever lies underneath shows through at the
 * right edge.
 */
val Color12 = Brush.horizontalGradient(
    colors = listOf(
        Color4,
        Color4.copy(alpha = 0.0f),
    )
)
val ColorNoD2 = Color(0XFF5F596C)
val SelectorBg = Color1.copy(alpha = 0.80f)
