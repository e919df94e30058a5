/*
 * Holds the screen state for a level-info page and turns user actions into navigation. Actions go
 * through submitAction into a shared flow, and a collector started in init passes each one to
 * handleAction. handleAction either opens a page through navigate or reads from the current state
 * to show a dialog. initState must be called to fill the state from a LevelDetail; it then loads
 * the avatar URLs and shows a loading indicator until that finishes.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.vo.deposit.LevelDetail
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.domain.usecase.deposit.GetAvatarUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetAvatarUseCase
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.util.result.ViewResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

class LevelInfoViewModel(
    private val getAvatarUseCase: IGetAvatarUseCase = GetAvatarUseCase(),
) : ViewModel(), BaseDepositViewModel {

    /**
     * Created with no replay and no buffer, so emit waits for the collector and an emission made
     * while nothing collects is lost.
     */
    private val _intents: MutableSharedFlow<LevelInfoAction> = MutableSharedFlow()
    var state: LevelInfoViewState by mutableStateOf(
        LevelInfoViewState(
            levelInfo = LevelInfo(),
            avatarFrameUrl = "",
            avatarImageUrl = "",
            email = ""
        )
    )
        /**
         * Only this view model replaces the state, and Compose recomposes on each new copy.
         */
        private set

    init {
        // Starts collecting during construction so actions submitted later have a subscriber to
        // receive them.
        processIntents()
    }

    // region Intent flows
    private fun processIntents() {
        viewModelScope.launch {
            _intents.collect {
                handleAction(it)
            }
        }
    }

    private fun handleAction(action: LevelInfoAction) {
        when (action) {
            LevelInfoAction.OnClickAdjustPlan -> openBuyPartyCardPage()
            LevelInfoAction.OnClickCancelSubs -> openCancelSubsPage()
            LevelInfoAction.OnClickFAQs -> navigate(DepositNavigationDirections.UrlWeb.url("${Config.apiConfig.homeHost}/faq"))
            LevelInfoAction.OnClickGoToStore -> navigate(DepositNavigationDirections.OpenWeb.result(ApiConfig.storeUrl))
            // Before initState runs, this passes the fields of the default LevelInfo.
            LevelInfoAction.OnClickLevelOverview -> state.levelInfo.let { showLevelInfo(it.level, it.nowHp, it.nextHp, it.safeHp, it.endTime) }
            // Passes null when no party card item has been set.
            LevelInfoAction.OnClickRewardsList -> showPartyCardInfo(state.partyCardViewItem?.showPack)
            is LevelInfoAction.OnError -> navigate(
                DepositNavigationDirections.Result.result(
                    ViewResult.Deposit.BackDepositHomeError(
                        action.exception.toStringValue(),
                        action.exception
                    )
                )
            )
        }
    }

    private fun openBuyPartyCardPage() {
        // Does nothing while partyCardViewItem is null, for example before initState has run.
        val partyCardViewItem = state.partyCardViewItem ?: return

        navigate(
            DepositNavigationDirections.PartyCardPage.home(partyCardViewItem)
        )
    }

    private fun openCancelSubsPage() {
        navigate(
            DepositNavigationDirections.OpenWeb.result(ApiConfig.cancelSubsUrl)
        )
    }
    // endregion

    // region public helpers
    internal fun submitAction(action: LevelInfoAction) {
        // Launched because emit suspends until the collector takes the action.
        viewModelScope.launch {
            _intents.emit(action)
        }
    }

    fun initState(levelDetail: LevelDetail) {
        viewModelScope.launch {
            showLoading()

            // Level data is applied before the avatar request, so the screen shows it while the
            // avatar URLs are still empty strings.
            state = state.copy(
                levelInfo = levelDetail.levelInfo,
                partyCardViewItem = levelDetail.partyCardViewItem,
                email = levelDetail.email,
                rewardHc = levelDetail.rewardHc,
                rewardHp = levelDetail.rewardHp,
                status = levelDetail.status,
                priceAmount = levelDetail.priceAmount,
                priceUnitValue = levelDetail.priceUnitValue
            )

            // load avatar
            getAvatarUseCase.execute().dropWhile { it == Result.Loading }.last().let { result ->
                if (result is Result.Success) {
                    // last waits for the avatar flow to complete. Any result other than Success
                    // leaves both avatar URLs unchanged.
                    val avatarUrls = result.data
                    state = state.copy(
                        avatarImageUrl = avatarUrls.avatarUrl,
                        avatarFrameUrl = avatarUrls.frameUrl
                    )
                }
            }

            // Runs only after the avatar flow has completed, whatever the result.
            hideLoading()
        }
    }
    // endregion
}
