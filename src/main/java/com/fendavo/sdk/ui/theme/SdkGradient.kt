/*
 * Shared Compose brushes for banners, party cards, deposit buttons and subscription surfaces,
 * built once as fields of a singleton from GlobalAppColors and SdkColor tokens. Most are fixed
 * horizontal or vertical gradients that stretch over whatever area draws them.
 * subscriptionCardBrush is the only one that depends on the caller's size.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Какие то просто градиенты


object SdkGradient {

    /**
     * Three colors spread evenly from left to right across the drawn width.
     */
    val bannerStoreGradient = Brush.horizontalGradient(
        colors = listOf(
            GlobalAppColors.purple400,
            Color(0xFF5F378F),
            Color(0xFF92167B)
        )
    )

    /**
     * Stops run from top to bottom as fractions of the height. Everything above 0.40 takes the
     * first stop's color, so the top two-fifths stays see-through.
     */
    val partyCardActiveGradient = Brush.verticalGradient(
        colorStops = *arrayOf(
            // цвет без альфа-канала, т.е. прозрачный
            0.40f to Color(0xFAADEE),
            0.60f to GlobalAppColors.hotPink600,
            0.81f to GlobalAppColors.navyCard,
            1.00f to GlobalAppColors.violetDeep
        )
    )

    /**
     * Follows the active card's layout, but adds a stop at 0.50 that uses a 60% alpha copy, so the
     * fade-in is split over the 0.40 to 0.60 range.
     */
    val partyCardLockedGradient = Brush.verticalGradient(
        colorStops = *arrayOf(
            // цвет без альфа-канала, т.е. прозрачный
            0.40f to Color(0xCDB2FF),
            0.50f to GlobalAppColors.violetLight.copy(alpha = 0.6f),
            0.60f to GlobalAppColors.violetMid,
            1.00f to GlobalAppColors.navyDark
        )
    )

    val partyCardPageGradient = Brush.verticalGradient(
        colorStops = *arrayOf(
            0.00f to GlobalAppColors.slate950.copy(alpha = 0.15f),
            1.00f to GlobalAppColors.zinc700
        )
    )

    // 1. Вёрстка портретной карты: PageGradient (SdkColor tokens + slate-700)
    val partyCardPortraitPageGradient = Brush.verticalGradient(
        colorStops = *arrayOf(
            0.00f to SdkColor.backgroundPageMain,
            1.00f to GlobalAppColors.slate700
        )
    )

    val depositButtonPrimary = Brush.horizontalGradient(
        colors = listOf(
            GlobalAppColors.blueRibbon400,
            SdkColor.tertiaryDefault
        )
    )

    val depositButtonDisabled = Brush.horizontalGradient(
        colors = listOf(
            GlobalAppColors.blueRibbon600,
            GlobalAppColors.teal300
        )
    )


    /**
     * Uses the same two stops as depositButtonPrimary, but it is a separate object, so changing
     * one leaves the other unchanged.
     */
    val subscriptionCtaGradient = Brush.horizontalGradient(
        colors = listOf(
            GlobalAppColors.blueRibbon400,
            SdkColor.tertiaryDefault
        )
    )


    /**
     * Coordinates are absolute pixels, so the brush must be rebuilt when the size changes. For a
     * 400×200 card the line runs from (400, 0) to (200, 200), and areas past either end clamp to
     * the end colors.
     */
    fun subscriptionCardBrush(size: Size): Brush {
        // Диагональный градиент в абсолютных координатах: от правого верхнего угла
        // к середине нижнего края, primary в начале, page-section в конце.
        return Brush.linearGradient(
            colorStops = *arrayOf(
                0.0f to SdkColor.primaryDefault,
                1.0f to SdkColor.backgroundPageSection
            ),
            start = Offset(size.width, 0f),
            end = Offset(size.width * 0.5f, size.height)
        )
    }
}
