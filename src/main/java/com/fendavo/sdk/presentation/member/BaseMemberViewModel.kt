/*
 * Gives member view models default back navigation and loading toggles through the shared
 * MemberNavigationManager and MemberViewStateManager, so any class implementing this interface
 * inherits them without extra wiring.
 */
package com.fendavo.sdk.presentation.member

import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.member.navi.MemberNavigationManager

interface BaseMemberViewModel {

    fun back() {
        MemberNavigationManager.navigate(MemberNavigationDirections.back)
    }

    fun showLoading() {
        viewStateManager.showLoading()
    }

    fun hideLoading() {
        viewStateManager.hideLoading()
    }

    val viewStateManager: MemberViewStateManager
        get() = MemberViewStateManager

    val navigationManager: MemberNavigationManager
        get() = MemberNavigationManager
}
