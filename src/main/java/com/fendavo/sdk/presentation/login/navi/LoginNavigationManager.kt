/*
 * Holds one pending login command: view models write it through navigate, LoginActivity collects
 * commands, and a newer command overwrites one not yet carried out.
 */
package com.fendavo.sdk.presentation.login.navi

import com.fendavo.sdk.presentation.util.NavigationCommand
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The navigation of the login pages. LoginActivity carries out the current command while it
 * composes and then sets it back to none.
 */
object LoginNavigationManager {
    private val _commands = MutableStateFlow(LoginNavigationDirections.none)
    val commands: StateFlow<NavigationCommand> = _commands.asStateFlow()

    fun navigate(direction: NavigationCommand) {
        // A StateFlow skips a value equal to its current one.
        _commands.value = direction
    }
}
