package com.fendavo.sdk.ui.deposit

// 重置 TopAppBar
internal suspend fun resetTopAppBar(callbacks: DepositNavGraphCallbacks) {
    // Passes false, 0, false as the reset bar state.
    callbacks.onTopAppBarStateChanged(
        false,
        0,
        false
    )
}
