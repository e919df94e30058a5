package com.fendavo.sdk.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Roles assigned from GlobalAppColors follow palette edits. Hex literals do not, even where they
 * match a palette value.
 */
object SdkColor {
    val StateWarning    = Color(0xFFFF3C78)
    val StateSuccess    = Color(0xFF64E9D6)

    val PrimaryDefault  = GlobalAppColors.Purple400  // 由 Purple 调色板统一管理
    val BannerStoreEnd  = Color(0xFF92167B)
    val BackgroundPageMain    = GlobalAppColors.Slate950   // Ref: Slate.950
    /**
     * This is the same value as Color2 in Color.kt, written as its own literal.
     */
    val BackgroundPageSection = Color(0xFF372B4B)
    val FontPrimary     = Color(0xFFFFFFFF)
    val FontTertiary    = GlobalAppColors.Slate500   // Ref: Slate.500
    /**
     * This has the same hex as StateSuccess, but each literal changes independently.
     */
    val TertiaryDefault    = Color(0xFF64E9D6)
    val AccentDefault      = GlobalAppColors.Pink400
    val Neutral0        = Color(0xFFFFFFFF)
    val DividerDefault  = GlobalAppColors.Slate500   // Ref: Slate.500
    val Transparent     = Color(0xFFFFFFFF)
    val FontSecondary   = GlobalAppColors.Slate300

    // ─── Interaction（交互色）───
    val PrimarySubtle        = GlobalAppColors.Purple400   // 跟随 PrimaryDefault
    val PrimaryGhost         = GlobalAppColors.Purple400
    val PrimaryDisabled      = GlobalAppColors.Slate500   // 跟随语义层 Neutral50

    // ─── 语义层 — 中性色 ───
    val Neutral50            = GlobalAppColors.Slate500
    val Neutral100           = GlobalAppColors.Slate950
    val DividerSubtle        = GlobalAppColors.Slate300   // 次级分割线

    // ─── 语义层 — 强调色 ───
    val AccentDark = GlobalAppColors.Pink600

    // ─── 语义层 — 主色尾阶 ───
    val PrimaryDark  = GlobalAppColors.Purple600

    // ─── 语义层 — 文字 ───
    val FontCaption         = GlobalAppColors.Slate200  // 说明性文字

    // ─── Party / 角色 ───
    val PartyCardTitleGlow          = GlobalAppColors.LilacGlow
    val PartyCardTitleStrokeActive  = Color(0xFF9F20AB)
    val PartyCardTitleStrokeLocked  = Color(0xFF8A29CA)
}
