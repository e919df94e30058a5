/*
 * Holds the single process-wide deposit view state, starting at Idle.
 */
package com.fendavo.sdk.presentation.deposit

import kotlinx.coroutines.flow.MutableStateFlow

object DepositStateManager : DepositViewStateManager {
    override val state = MutableStateFlow<DepositViewState>(DepositViewState.Idle)
}
