/*
 * A process-wide singleton shared by every binding view model, so a command sent from any of them
 * reaches the activity.
 */
package com.fendavo.sdk.presentation.binding.navi

import com.fendavo.sdk.presentation.util.NavigationCommand
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The navigation of the binding pages. BindingActivity carries out the current command while it
 * composes and then sets it back to none.
 */
object BindingNavigationManager {
    /**
     * A StateFlow keeps only the latest value and skips a value equal to the current one. A second
     * navigate before the activity reacts replaces the first. Sending the same command object
     * again is not emitted until the command has been reset to none.
     */
    private val _commands = MutableStateFlow(BindingNavigationDirections.none)
    val commands: StateFlow<NavigationCommand> = _commands.asStateFlow()

    /**
     * Works from any thread: the value is simply replaced, and nothing is queued.
     */
    fun navigate(direction: NavigationCommand) {
        _commands.value = direction
    }
}
