package com.fendavo.sdk.ui.portrait

import androidx.compose.runtime.Composable

/**
 * The two parts of a portrait header for PortraitHeaderScrollLayout: the bar that stays at the top
 * and the big title that scrolls away with the content. isFirst is true while the big title is on
 * screen.
 */
interface HeaderContentProvider {
    @Composable
    fun NavigateBar(isFirst: Boolean)

    @Composable
    fun BigTitle()
}
