/*
 * Picks a package card's decoration drawable and its top offset from the package's HCoin count.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R

/**
 * The decoration of a package card, by its HCoin count: larger packages get the larger deco, set
 * lower on the card.
 */
enum class CardItemType(@DrawableRes val decoRes: Int, val decoTopOffset: Dp) {
    SMALL(R.drawable.bg_rewardbanner_deco_left, 0.dp),
    LARGE(R.drawable.img_title_prize_deco, 12.dp),
    ;

    companion object {
        /**
         * The bound is inclusive: 999 gives SMALL with no offset, 1000 gives LARGE at 12dp, and
         * zero or negative counts give SMALL.
         */
        fun fromHcCount(hcCount: Int): CardItemType = if (hcCount >= 1000) LARGE else SMALL
    }
}
