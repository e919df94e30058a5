/*
 * Fixed text styles on the Noto Sans family from MyTypography, ordered from the largest display
 * size down to the smallest body size. Every style uses zero letter spacing.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Textstyles


object SdkTypography {

    val display1 = TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        lineHeight = 36.sp
    )

    val display2 = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        lineHeight = 32.sp
    )

    val title1 = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        lineHeight = 28.sp
    )

    val title2 = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    )

    val title3 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        lineHeight = 22.sp
    )

    /**
     * Same size and line height as title3; it differs only in Medium weight instead of Bold.
     */
    val body1 = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        lineHeight = 22.sp
    )

    /**
     * Line height is 1.4 times the font size (14/10), the tightest ratio here. For comparison,
     * display1 is 36/24 = 1.5 and body1 is 22/12 ≈ 1.83.
     */
    val body2 = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = MyTypography.fontFamilyNotoSans,
        letterSpacing = 0.sp,
        lineHeight = 14.sp
    )
}
