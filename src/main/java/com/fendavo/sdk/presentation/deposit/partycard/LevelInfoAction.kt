/*
 * Lists the actions from a level info view: seven click events and one error event.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import com.fendavo.sdk.exception.HornyException

sealed class LevelInfoAction {
    object OnClickLevelOverview : LevelInfoAction()
    object OnClickCancelSubs : LevelInfoAction()
    object OnClickAdjustPlan : LevelInfoAction()
    object OnClickGoToStore : LevelInfoAction()
    object OnClickFAQs : LevelInfoAction()
    object OnClickRewardsList : LevelInfoAction()

    /**
     * The only case that carries data, a HornyException.
     */
    data class OnError(val exception: HornyException) : LevelInfoAction()
}
