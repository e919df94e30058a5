/*
 * Switches one MutableStateFlow between Idle, Loading and overlay states for level up, level info
 * and party card info. Each show call overwrites whatever state is current, while each hide call
 * returns to Idle only if the current state is still its own kind, so a late hide cannot clear a
 * newer overlay.
 */
package com.fendavo.sdk.presentation.deposit

import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import kotlinx.coroutines.flow.MutableStateFlow

interface DepositViewStateManager {
    val state: MutableStateFlow<DepositViewState>

    fun showLoading() {
        state.value = DepositViewState.Loading
    }

    fun hideLoading() {
        if (state.value is DepositViewState.Loading) {
            state.value = DepositViewState.Idle
        }
    }

    /**
     * The default back action is hideLevelUp bound to this manager, so tapping back in the overlay
     * clears it.
     */
    fun showLevelUp(onClick: () -> Unit = this::hideLevelUp) {
        state.value = DepositViewState.LevelUp(onBackClick = onClick)
    }

    fun hideLevelUp() {
        if (state.value is DepositViewState.LevelUp) {
            state.value = DepositViewState.Idle
        }
    }

    fun showLevelInfo(levelInfo: LevelInfo) {
        state.value = DepositViewState.ShowLevelInfo(
            levelInfo = levelInfo,
            onBackClick = this::hideLevelInfo,
        )
    }

    fun hideLevelInfo() {
        if (state.value is DepositViewState.ShowLevelInfo) {
            state.value = DepositViewState.Idle
        }
    }

    fun showPartyCardInfo(showPack: List<PackContentItem>?) {
        state.value = DepositViewState.ShowPartyCardInfo(
            showPack = showPack,
            onBackClick = this::hidePartyCardInfo,
        )
    }

    fun hidePartyCardInfo() {
        if (state.value is DepositViewState.ShowPartyCardInfo) {
            state.value = DepositViewState.Idle
        }
    }
}
