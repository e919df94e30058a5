/*
 * Shows purchase items as a scrolling grid of DepositItemGridView cells, each forwarding its
 * clicks to the caller's onPurchaseClick.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem

@Composable
internal fun DepositPurchaseItemsView(
    modifier: Modifier = Modifier,
    items: List<PurchaseItem>,
    onPurchaseClick: (PurchaseItem) -> Unit = {},
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 30.dp, end = 16.dp,),
        contentAlignment = Alignment.TopStart
    ) {
        // Adaptive columns are at least 108dp wide and share leftover width: with 282dp of usable
        // width, (282 + 16) / (108 + 16) gives 2 columns of (282 - 16) / 2 = 133dp each.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(108.dp),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // With no key given, cells are tracked by position, so reordering the list rebinds
            // cells rather than moving them.
            items(items) { item ->
                DepositItemGridView(
                    item = item,
                    onClick = onPurchaseClick,
                )
            }
        }
    }
}
