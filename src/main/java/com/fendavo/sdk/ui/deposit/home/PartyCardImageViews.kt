/*
 * Supplies the plain backgrounds drawn while party card images load. A level picks the colour
 * through PartyCardColors, and every variant ends in the same rounded Box, so the placeholder
 * keeps the card's 12dp corners.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.fendavo.sdk.ui.theme.color2
import com.fendavo.sdk.ui.theme.color4

/**
 * The colour of a party card by level: the default card below level 5, the light one from it.
 */
enum class PartyCardColors(val background: Color) {
    DEFAULT(color2),
    LIGHT(color4),
    ;

    companion object {
        /**
         * Level 4 gives DEFAULT and level 5 or higher gives LIGHT; zero and negative levels stay
         * DEFAULT.
         */
        fun fromLevel(level: Int): PartyCardColors = if (level >= 5) LIGHT else DEFAULT
    }
}

/**
 * Shown while the card image of a user without a party card loads: the plain card.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun NoDepositCardImageView(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
    DefaultPartyCardBg()
}

/**
 * Shown while the party card image loads: the card in its level colour.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun DepositCardImageView(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading, cardColor: PartyCardColors) {
    // scope and state are not read; only cardColor decides the look.
    PartyCardBg(cardColor)
}

@Composable
internal fun DefaultPartyCardBg() = PartyCardBg(PartyCardColors.DEFAULT)

@Composable
internal fun LightPartyCardBg() = PartyCardBg(PartyCardColors.LIGHT)

@Composable
private fun PartyCardBg(colors: PartyCardColors) {
    // Clipping before the background keeps the colour inside the 12dp corners; the box fills
    // whatever size its parent gives it.
    Box(Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp)).background(colors.background))
}
