/*
 * One flag shared by all member pages: any page's hideLoading ends the overlay even if another
 * page's request still runs.
 */
package com.fendavo.sdk.presentation.member

import com.fendavo.sdk.presentation.util.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The loading overlay shared by every member page. The state starts Idle.
 */
object MemberViewStateManager {
    private val _state = MutableStateFlow<ViewState>(ViewState.Idle)
    val state: StateFlow<ViewState> = _state.asStateFlow()

    fun showLoading() {
        // Calling it twice has no extra effect; StateFlow ignores an equal value.
        _state.value = ViewState.Loading
    }

    fun hideLoading() {
        _state.value = ViewState.Idle
    }
}
