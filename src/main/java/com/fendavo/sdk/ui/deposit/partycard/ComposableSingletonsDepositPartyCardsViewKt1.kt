/*
 * Holds two fixed composable lambdas: one draws nothing, the other draws Footer with true.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.runtime.Composable
import com.fendavo.sdk.ui.deposit.component.Footer

object ComposableSingletonsDepositPartyCardsViewKt {

    internal val `lambda-1`: @Composable () -> Unit = {}

    internal val `lambda-2`: @Composable () -> Unit = {
        Footer(true)
    }
}
