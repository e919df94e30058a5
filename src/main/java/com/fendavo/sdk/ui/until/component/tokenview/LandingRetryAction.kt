package com.fendavo.sdk.ui.until.component.tokenview

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class LandingRetryAction(
    private val refreshWebViewDelegate: MutableIntState,
    private val isCountingDownDelegate: MutableState<Boolean>
) : () -> Unit {
    /**
     * Each retry bumps the counter, for example 2 to 3, and sets counting-down true.
     */
    override fun invoke() {
        refreshWebViewDelegate.intValue = refreshWebViewDelegate.intValue + 1
        isCountingDownDelegate.value = true
    }
}
