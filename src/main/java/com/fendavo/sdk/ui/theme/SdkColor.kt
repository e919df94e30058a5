package com.fendavo.sdk.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Roles assigned from GlobalAppColors follow palette edits. Hex literals do not, even where they
 * match a palette value.
 */
object SdkColor {
    val stateWarning    = Color(0xFFFF3C78)
    val stateSuccess    = Color(0xFF64E9D6)

    val primaryDefault  = GlobalAppColors.purple400  // 由 Purple 调色板统一管理
    val bannerStoreEnd  = Color(0xFF92167B)
    val backgroundPageMain    = GlobalAppColors.slate950   // Ref: Slate.950
    /**
     * This is the same value as color2 in Color.kt, written as its own literal.
     */
    val backgroundPageSection = Color(0xFF372B4B)
    val fontPrimary     = Color(0xFFFFFFFF)
    val fontTertiary    = GlobalAppColors.slate500   // Ref: Slate.500
    /**
     * This has the same hex as stateSuccess, but each literal changes independently.
     */
    val tertiaryDefault    = Color(0xFF64E9D6)
    val accentDefault      = GlobalAppColors.pink400
    val neutral0        = Color(0xFFFFFFFF)
    val dividerDefault  = GlobalAppColors.slate500   // Ref: Slate.500
    val transparent     = Color(0x00FFFFFF)
    val fontSecondary   = GlobalAppColors.slate300

    // ─── Interaction（交互色）───
    val primarySubtle        = GlobalAppColors.purple400   // 跟随 primaryDefault
    val primaryGhost         = GlobalAppColors.purple400
    val primaryDisabled      = GlobalAppColors.slate500   // 跟随语义层 neutral50

    // ─── 语义层 — 中性色 ───
    val neutral50            = GlobalAppColors.slate500
    val neutral100           = GlobalAppColors.slate950
    val dividerSubtle        = GlobalAppColors.slate300   // 次级分割线

    // ─── 语义层 — 强调色 ───
    val accentDark = GlobalAppColors.pink600

    // ─── 语义层 — 主色尾阶 ───
    val primaryDark  = GlobalAppColors.purple600

    // ─── 语义层 — 文字 ───
    val fontCaption         = GlobalAppColors.slate200  // 说明性文字

    // ─── Party / 角色 ───
    val partyCardTitleGlow          = GlobalAppColors.lilacGlow
    val partyCardTitleStrokeActive  = Color(0xFF9F20AB)
    val partyCardTitleStrokeLocked  = Color(0xFF8A29CA)

    // ─── 貨幣單位 ───
    val hornyCoinYellow     = Color(0xFFFFC83D)   // HC
    val hornyPointPurple    = GlobalAppColors.purple400   // HP
}
