/*
 * Holds opaque Compose Color constants grouped into named scales, each literal written as
 * 0xAARRGGBB with FF alpha. SdkColor builds its semantic colours from several of these (slate200,
 * slate300, slate500, slate950, purple400, purple600, pink400, pink600, lilacGlow), so changing a
 * value here changes those too.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.ui.graphics.Color

object GlobalAppColors {
    val blueRibbon400 = Color(0xFF5D8AFD)
    val blueRibbon600 = Color(0xFF5377D3)
    val teal300        = Color(0xFF50AA9E)
    val hotPink600    = Color(0xFFCE2BB0)

    val violetLight   = Color(0xFF957AC8)
    val violetMid     = Color(0xFF794BC7)
    val violetDeep    = Color(0xFF571EAB)
    val navyCard      = Color(0xFF161955)
    val navyDark      = Color(0xFF2D0566)
    val lilacGlow     = Color(0xFFDFCDFF)

    // --- Slate ---
    val slate50  = Color(0xFFF1F0F3)
    /**
     * In the slate, pink and purple scales, colours darken as the suffix rises from 50 to 950. For
     * example, slate100 is DEDDE2 and slate900 is 201D26.
     */
    val slate100 = Color(0xFFDEDDE2)
    val slate200 = Color(0xFFC2BFC9)
    val slate300 = Color(0xFFAAA5B4)
    val slate400 = Color(0xFF938DA0)
    /**
     * Same hex as color3 in Color.kt, but a separate literal. SdkColor's fontTertiary,
     * dividerDefault, neutral50 and primaryDisabled all point at this value.
     */
    val slate500 = Color(0xFF7E778D)
    val slate600 = Color(0xFF6D657D)
    val slate700 = Color(0xFF554E62)
    val slate800 = Color(0xFF3A3644)
    val slate900 = Color(0xFF201D26)
    val slate950 = Color(0xFF121016)

    // --- Zinc ---
    val zinc600 = Color(0xFF52525B) // RGBA(82,82,91)
    val zinc700 = Color(0xFF3F3F46) // RGBA(63,63,70)

    // --- Pink ---
    val pink50  = Color(0xFFFDECF9)
    val pink100 = Color(0xFFFBD5F3)
    val pink200 = Color(0xFFF9B0EA)
    val pink300 = Color(0xFFF68CE3)
    val pink400 = Color(0xFFF465DD)
    val pink500 = Color(0xFFED38D4)
    val pink600 = Color(0xFFC42CAF)
    val pink700 = Color(0xFF982087)
    val pink800 = Color(0xFF69135D)
    val pink900 = Color(0xFF3C0735)
    val pink950 = Color(0xFF250320)

    // --- Purple（紫色）---
    val purple50  = Color(0xFFF3EEFF)
    val purple100 = Color(0xFFE2D7FF)
    val purple200 = Color(0xFFC9B3FF)
    val purple300 = Color(0xFFB592FF)
    /**
     * This is the same value as color4 in Color.kt, but the two are separate constants, so
     * changing one does not change the other.
     */
    val purple400 = Color(0xFFA370FF)
    val purple500 = Color(0xFF9855FF)
    val purple600 = Color(0XFF8A1DFF)
    val purple700 = Color(0xFF6D00CF)
    val purple800 = Color(0xFF4C0094)
    val purple900 = Color(0xFF2C005A)
    val purple950 = Color(0xFF1B003C)

}
