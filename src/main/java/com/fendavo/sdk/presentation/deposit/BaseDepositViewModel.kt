/*
 * Gives deposit view models default methods that forward to the shared DepositStateManager and
 * DepositNavigationManager singletons, so every implementer drives the same screen state rather
 * than holding its own; showLevelInfo packs its five arguments into one LevelInfo before handing
 * it on.
 */
package com.fendavo.sdk.presentation.deposit

import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.NavigationCommand

interface BaseDepositViewModel {
    fun navigate(direction: NavigationCommand) = DepositNavigationManager.navigate(direction)

    fun showLoading() = DepositStateManager.showLoading()

    fun hideLoading() = DepositStateManager.hideLoading()

    fun showLevelUp() = DepositStateManager.showLevelUp()

    /**
     * safeHp is stored as safeHp; endTime is passed through unchanged.
     */
    fun showLevelInfo(playerLevel: PartyCardInfo, nowHp: Int, nextHp: Int, safeHp: Int, endTime: Long) = DepositStateManager.showLevelInfo(
        LevelInfo(
            level = playerLevel,
            nowHp = nowHp,
            nextHp = nextHp,
            safeHp = safeHp,
            endTime = endTime
        )
    )

    /**
     * A null showPack is passed on unchanged into the ShowPartyCardInfo state.
     */
    fun showPartyCardInfo(showPack: List<PackContentItem>?) = DepositStateManager.showPartyCardInfo(showPack)

    fun hideLevelInfo() = DepositStateManager.hideLevelInfo()
}
