/*
 * Holds shared fixed dp sizes for layout margins, gaps, spacing steps and corner radii.
 */
package com.fendavo.sdk.ui.theme

import androidx.compose.ui.unit.dp

object SdkDimen {

    // ─── 布局边距 ───
    val layoutMarginHorizontal = 24.dp
    val layoutMarginVertical = 20.dp

    // ─── 组件内/间距 ───
    val gapCard     = 14.dp
    val gapDefault  = 10.dp

    // ─── 通用尺寸 ───
    val spacingXs = 4.dp
    val spacingSm = 12.dp
    /**
     * Same 20.dp as layoutMarginVertical, but held as a separate value.
     */
    val spacingMd = 20.dp

    // ─── 圆角 ───
    val radiusCircle    = 1000.dp   // 药丸形 / 全圆
    val radiusSection    = 12.dp
}
