/*
 * A retry callable that increments refreshWebView by one, for example from 0 to 1, then sets the
 * isCountingDown state true.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class PortraitRetryAction(
    private val refreshWebView: MutableIntState,
    private val isCountingDown: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        refreshWebView.intValue = refreshWebView.intValue + 1
        isCountingDown.value = true
    }
}
