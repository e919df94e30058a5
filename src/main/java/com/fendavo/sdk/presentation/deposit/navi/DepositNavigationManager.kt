/*
 * Sends navigation commands through one shared flow: navigate emits into it and reset replaces it.
 */
package com.fendavo.sdk.presentation.deposit.navi

import com.fendavo.sdk.presentation.util.NavigationCommand

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object DepositNavigationManager {
    private var _direction = MutableSharedFlow<NavigationCommand>(extraBufferCapacity = 1)
    val direction: SharedFlow<NavigationCommand> get() = _direction.asSharedFlow()

    fun navigate(direction: NavigationCommand) {
        // tryEmit does not suspend, and its result is ignored, so a command that cannot be
        // buffered is lost.
        _direction.tryEmit(direction)
    }

    fun reset() {
        // Anyone already collecting an earlier direction keeps the old flow and sees no later
        // commands.
        _direction = MutableSharedFlow(extraBufferCapacity = 1)
    }
}
