/*
 * MemberViewStateManager switches its shared state between these two objects.
 */
package com.fendavo.sdk.presentation.util

/**
 * Overlay state of a screen: idle, or loading while a request runs.
 */
sealed class ViewState {
    object Idle : ViewState()
    object Loading : ViewState()
}
