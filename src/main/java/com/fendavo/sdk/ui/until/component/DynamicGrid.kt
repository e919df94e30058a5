/*
 * Lays items out in rows of equal-width cells. The first overload turns the available width into a
 * column count and hands over to the second. The second chunks the items into rows and gives each
 * cell an equal weight.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Grid with as many columns as fit when each is at least minColumnWidth wide.
 */
@Composable
fun <T> DynamicGrid(
    items: List<T>,
    minColumnWidth: Dp,
    content: @Composable (T) -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // For example, 350 dp over 100 dp is 3.5, which is truncated to 3. A width under one
        // column still gets 1, since chunked needs a positive size.
        val columns = (maxWidth / minColumnWidth).toInt().coerceAtLeast(1)
        DynamicGrid(items = items, columns = columns, horizontalSpacing = 10.dp, content = content)
    }
}

/**
 * Grid of a fixed column count; the last row is padded with empty cells so every cell has the same
 * width.
 */
@Composable
fun <T> DynamicGrid(
    items: List<T>,
    columns: Int,
    horizontalSpacing: Dp,
    content: @Composable (T) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items.chunked(columns).forEach { row ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)) {
                row.forEach { item ->
                    Box(modifier = Modifier.weight(1f)) { content(item) }
                }
                // For example, 7 items in 3 columns leave a last row of 1 item and 2 weighted
                // spacers, so that row keeps the same cell width as the others.
                repeat(columns - row.size) { Spacer(modifier = Modifier.weight(1f)) }
            }
        }
    }
}
