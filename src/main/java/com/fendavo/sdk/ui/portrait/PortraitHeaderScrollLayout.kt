/*
 * Lays out a full-screen scrolling page with a fixed navigation bar above a width-capped list that
 * holds a big title, a gap and the caller's body. The list's scroll state feeds a derived
 * first-visible index, and the bar is told whether the list is at its top.
 */
package com.fendavo.sdk.ui.portrait

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.theme.color10

/**
 * paddingBigHead sets the gap between title and body, and bodyContent fills one list item, so it
 * scrolls as a single block.
 */
@Composable
fun PortraitHeaderScrollLayout(
    headerContent: HeaderContentProvider,
    paddingBigHead: Dp = 32.dp,
    bodyContent: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color10)
            .windowInsetsPadding(WindowInsets.displayCutout),
        contentAlignment = Alignment.TopStart,
    ) {
        val lazyListState = rememberLazyListState()
        // derivedStateOf makes readers recompose only when the index changes, not on every scroll
        // offset.
        val firstVisibleItemIndex by remember {
            derivedStateOf {
                lazyListState.firstVisibleItemIndex
            }
        }
        // Stays true while any part of the title item (index 0) is visible and turns false once
        // the spacer (index 1) is first.
        val onTop = firstVisibleItemIndex == 0

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            headerContent.NavigateBar(onTop)

            // Capped at 500dp and centered by the Column on wide screens.
            LazyColumn(
                modifier = Modifier
                    .widthIn(max = 500.dp)
                    .padding(horizontal = 20.dp),
                state = lazyListState,
            ) {
                item { headerContent.BigTitle() }
                item { Spacer(modifier = Modifier.height(paddingBigHead)) }
                item { bodyContent() }
            }
        }
    }
}
