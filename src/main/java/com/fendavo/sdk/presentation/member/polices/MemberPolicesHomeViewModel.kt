/*
 * Turns actions from the polices home screen into navigation. submitAction emits each
 * PolicesHomeAction into a shared flow from a new viewModelScope coroutine. The single collector
 * started in init passes each one to handleAction, which either goes back or opens the direction
 * matching the clicked PolicesMemberItem. policesItems is a fixed list of the three items that
 * performItemClick maps to a direction.
 */
package com.fendavo.sdk.presentation.member.polices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.presentation.member.BaseMemberViewModel
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.util.polices.PolicesHomeAction
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MemberPolicesHomeViewModel : ViewModel(), BaseMemberViewModel {

    /**
     * No replay and no buffer, so each emit suspends until the collector takes the action, and an
     * action emitted while nothing collects is dropped.
     */
    private val _actions = MutableSharedFlow<PolicesHomeAction>()

    init {
        collectActions()
    }

    val policesItems = listOf(
        PolicesMemberItem.PP,
        PolicesMemberItem.TOS,
        PolicesMemberItem.TOU
    )

    fun submitAction(action: PolicesHomeAction) {
        viewModelScope.launch {
            _actions.emit(action)
        }
    }


    private fun collectActions() {
        viewModelScope.launch {
            _actions.collect {
                handleAction(it)
            }
        }
    }

    private fun handleAction(action: PolicesHomeAction) {
        when (action) {
            PolicesHomeAction.BACK -> back()
            is PolicesHomeAction.OnItemClick -> {
                performItemClick(action.memberItem)
            }
        }
    }

    private fun performItemClick(memberItem: PolicesMemberItem) {
        when (memberItem) {
            PolicesMemberItem.TOS -> navigationManager.navigate(MemberNavigationDirections.Polices.tos)
            PolicesMemberItem.PP -> navigationManager.navigate(MemberNavigationDirections.Polices.pp)
            PolicesMemberItem.TOU -> navigationManager.navigate(MemberNavigationDirections.Polices.tou)
            else -> {}
        }
    }

}
