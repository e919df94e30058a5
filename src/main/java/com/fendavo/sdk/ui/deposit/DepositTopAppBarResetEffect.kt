package com.fendavo.sdk.ui.deposit

import kotlinx.coroutines.CoroutineScope

// 重置 TopAppBar
internal suspend fun resetTopAppBar(callbacks: DepositNavGraphCallbacks) {
    // Passes false, 0, false as the reset bar state.
    callbacks.onTopAppBarStateChanged(
        false,
        0,
        false
    )
}

// Hides the top app bar when a destination is entered.
internal class DepositTopAppBarResetEffect(
    private val callbacks: DepositNavGraphCallbacks,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Typed as a suspend CoroutineScope block so it can be handed straight to an effect; the scope
     * is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callbacks.onTopAppBarStateChanged(false, 0, false)
    }
}
