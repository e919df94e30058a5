/*
 * Turns user actions on a policies home screen into navigation requests. The view model exposes a
 * fixed list of three policy items for display. Callers push actions through submitAction, which
 * emits them onto a shared flow from a new coroutine. A collector started in init routes each
 * action to handleAction. A back action navigates back, and an item click maps the chosen item to
 * its matching policy destination.
 */
package com.fendavo.sdk.presentation.deposit.polices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.polices.PolicesHomeAction
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DepositPolicesHomeViewModel : ViewModel(), BaseDepositViewModel {

    val policesItems = listOf(
        PolicesMemberItem.PP,
        PolicesMemberItem.TOS,
        PolicesMemberItem.TOU
    )

    /**
     * Created with no replay or buffer, so emit suspends until the collector receives the action;
     * submitAction launches a coroutine for this reason instead of emitting directly.
     */
    private val _actions = MutableSharedFlow<PolicesHomeAction>()

    fun submitAction(action: PolicesHomeAction) {
        viewModelScope.launch {
            _actions.emit(action)
        }
    }

    /**
     * Starts the collector at construction, because an action emitted while no collector is active
     * is dropped by this flow.
     */
    init {
        collectActions()
    }

    private fun collectActions() {
        viewModelScope.launch {
            _actions.collect {
                handleAction(it)
            }
        }
    }

    /**
     * Any action other than BACK or OnItemClick matches neither branch and is ignored.
     */
    private fun handleAction(action: PolicesHomeAction) {
        if ( action is PolicesHomeAction.BACK ) {
            DepositNavigationManager.navigate( DepositNavigationDirections.back )
        }
        else if ( action is PolicesHomeAction.OnItemClick ) {
            performItemClick( action.memberItem )
        }
    }

    private fun performItemClick( memberItem: PolicesMemberItem ) {
        when (memberItem) {
            PolicesMemberItem.PP -> {
                DepositNavigationManager.navigate( DepositNavigationDirections.Polices.pp )
            }
            PolicesMemberItem.TOS -> {
                DepositNavigationManager.navigate( DepositNavigationDirections.Polices.tos )
            }
            PolicesMemberItem.TOU -> {
                DepositNavigationManager.navigate( DepositNavigationDirections.Polices.tou )
            }
        }
    }
}
