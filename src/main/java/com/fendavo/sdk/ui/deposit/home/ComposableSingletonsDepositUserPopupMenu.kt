/*
 * Holds one composable lambda, created once under a fixed key with tracked = false, that calls
 * DepositUserPopupMenu with no arguments for previewing.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composable singletons for DepositUserPopupMenu
 * @property lambda_1 Previews DepositUserPopupMenu
 */
object ComposableSingletonsDepositUserPopupMenu {
    internal val lambda_1 =
        composableLambdaInstance(key = 405473305, tracked = false) @Composable {
            DepositUserPopupMenu()
        } as @Composable () -> Unit
}
