package com.fendavo.sdk.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.fendavo.sdk.R

/**
 * The two font families in res/font. Noto Sans has light (300), medium (400/500) and bold (700)
 * faces; heavier weights fall back to bold. Chappa is the outlined display face of the headers.
 */
object MyTypography {
    val fontFamilyNotoSans = FontFamily(
        Font(R.font.noto_sans_light, FontWeight.Light),
        Font(R.font.noto_sans_medium, FontWeight.Normal),
        Font(R.font.noto_sans_medium, FontWeight.Medium),
        Font(R.font.noto_sans_bold, FontWeight.Bold),
    )
    val fontFamilyChappa = FontFamily(
        Font(R.font.chappa, FontWeight.Black, FontStyle.Italic),
    )
}

// 主題文字樣式：SDK 用到的 Material 樣式皆以 Noto Sans 呈現
// bodyMedium carries onSurface (color5): texts that set no colour of their own sit on the SDK's dark
// backgrounds, outside any Surface that would give them a content colour.
val themeTypography = Typography(
    displaySmall = TextStyle(fontFamily = MyTypography.fontFamilyNotoSans, fontWeight = FontWeight.Medium, fontSize = 12.sp, lineHeight = 18.sp),
    bodyMedium = TextStyle(fontFamily = MyTypography.fontFamilyNotoSans, fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 22.sp, color = color5),
    labelLarge = TextStyle(fontFamily = MyTypography.fontFamilyNotoSans, fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 24.sp),
    labelMedium = TextStyle(fontFamily = MyTypography.fontFamilyNotoSans, fontWeight = FontWeight.Medium, fontSize = 15.sp, lineHeight = 24.sp),
    labelSmall = TextStyle(fontFamily = MyTypography.fontFamilyNotoSans, fontWeight = FontWeight.Medium, fontSize = 12.sp, lineHeight = 18.sp),
)
