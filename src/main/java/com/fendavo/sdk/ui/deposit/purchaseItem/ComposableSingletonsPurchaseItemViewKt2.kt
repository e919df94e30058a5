/*
 * Composable lambda that draws the deposit Footer with isEnable set to true.
 */
package com.fendavo.sdk.ui.deposit.purchaseItem

import androidx.compose.runtime.Composable
import com.fendavo.sdk.ui.deposit.component.Footer

internal val purchaseItemViewLambda2: @Composable () -> Unit = {
    Footer(isEnable = true)
}
