/*
 * Keeps the overlay above the deposit pages as one sealed value, so only one variant is shown at a
 * time. The card variants carry the data they render, and every visible variant except Loading
 * carries its dismiss callback.
 */
package com.fendavo.sdk.presentation.deposit

import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo

/**
 * The overlay shown above the deposit pages: none, loading, the level-up, the level card or the
 * party card contents. onBackClick closes the overlay.
 */
sealed class DepositViewState {
    object Idle : DepositViewState()

    object Loading : DepositViewState()

    data class LevelUp(val onBackClick: () -> Unit) : DepositViewState()

    data class ShowLevelInfo(val levelInfo: LevelInfo, val onBackClick: () -> Unit) : DepositViewState()

    data class ShowPartyCardInfo(val showPack: List<PackContentItem>?, val onBackClick: () -> Unit) : DepositViewState()
}
