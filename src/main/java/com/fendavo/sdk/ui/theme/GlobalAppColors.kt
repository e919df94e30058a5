package com.fendavo.sdk.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Raw ARGB palette. The top byte is alpha, and every entry here is FF, fully opaque. Each scale
 * runs from light (50) to dark (950). SdkColor assigns semantic roles from these entries, so
 * editing one here changes every role that refers to it.
 */
object GlobalAppColors {
    val BlueRibbon400 = Color(0xFF5D8AFD)
    val BlueRibbon600 = Color(0xFF5377D3)
    val Teal300        = Color(0xFF50AA9E)
    val HotPink600    = Color(0xFFCE2BB0)

    val VioletLight   = Color(0xFF957AC8)
    val VioletMid     = Color(0xFF794BC7)
    val VioletDeep    = Color(0xFF571EAB)
    val NavyCard      = Color(0xFF161955)
    val NavyDark      = Color(0xFF2D0566)
    val LilacGlow     = Color(0xFFDFCDFF)

    // --- Slate ---
    val Slate50  = Color(0xFFF1F0F3)
    val Slate100 = Color(0xFFDEDDE2)
    val Slate200 = Color(0xFFC2BFC9)
    val Slate300 = Color(0xFFAAA5B4)
    val Slate400 = Color(0xFF938DA0)
    val Slate500 = Color(0xFF7E778D)
    val Slate600 = Color(0xFF6D657D)
    val Slate700 = Color(0xFF554E62)
    val Slate800 = Color(0xFF3A3644)
    val Slate900 = Color(0xFF201D26)
    val Slate950 = Color(0xFF121016)

    // --- Zinc ---
    val Zinc600 = Color(0xFF52525B) // RGBA(82,82,91)
    val Zinc700 = Color(0xFF3F3F46) // RGBA(63,63,70)

    // --- Pink ---
    val Pink50  = Color(0xFFFDECF9)
    val Pink100 = Color(0xFFFBD5F3)
    val Pink200 = Color(0xFFF9B0EA)
    val Pink300 = Color(0xFFF68CE3)
    val Pink400 = Color(0xFFF465DD)
    val Pink500 = Color(0xFFED38D4)
    val Pink600 = Color(0xFFC42CAF)
    val Pink700 = Color(0xFF982087)
    val Pink800 = Color(0xFF69135D)
    val Pink900 = Color(0xFF3C0735)
    val Pink950 = Color(0xFF250320)

    // --- Purple（紫色）---
    val Purple50  = Color(0xFFF3EEFF)
    val Purple100 = Color(0xFFE2D7FF)
    val Purple200 = Color(0xFFC9B3FF)
    val Purple300 = Color(0xFFB592FF)
    /**
     * This is the same value as Color4 in Color.kt, but the two are separate constants, so
     * changing one does not change the other.
     */
    val Purple400 = Color(0xFFA370FF)
    val Purple500 = Color(0xFF9855FF)
    val Purple600 = Color(0XFF8A1DFF)
    val Purple700 = Color(0xFF6D00CF)
    val Purple800 = Color(0xFF4C0094)
    val Purple900 = Color(0xFF2C005A)
    val Purple950 = Color(0xFF1B003C)

}
