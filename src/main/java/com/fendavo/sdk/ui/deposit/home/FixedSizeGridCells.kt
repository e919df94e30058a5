package com.fendavo.sdk.ui.deposit.home

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// Fits as many cells of a fixed size as the available space allows, at least one.
private class FixedSizeGridCells(private val size: Dp) : GridCells {

    override fun Density.calculateCrossAxisCellSizes(
        availableSize: Int,
        spacing: Int
    ): List<Int> {
        val size = size.roundToPx()
        // Example: 400px available, 16px spacing, 108px cells gives 416/124 = 3.
        val count = maxOf((availableSize + spacing) / (size + spacing), 1)

        // Leftover width stays empty, and one cell may exceed the available width.
        return List(count) { size }
    }
}
