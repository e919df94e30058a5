/*
 * One StateFlow slot holds the next member navigation: view models write it with navigate and
 * MemberActivity collects direction.
 */
package com.fendavo.sdk.presentation.member.navi

import com.fendavo.sdk.presentation.util.NavigationCommand
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The member pages' pending navigation. MemberActivity handles each direction and then sets it back
 * to none, so one direction is handled once.
 */
object MemberNavigationManager {
    private val _direction = MutableStateFlow<NavigationCommand>(MemberNavigationDirections.none)
    val direction: StateFlow<NavigationCommand> = _direction.asStateFlow()

    fun navigate(direction: NavigationCommand) {
        // A newer direction overwrites one not yet handled, and one equal to the current value is
        // not emitted again.
        _direction.value = direction
    }
}
