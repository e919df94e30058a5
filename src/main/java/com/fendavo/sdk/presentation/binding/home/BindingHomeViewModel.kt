/*
 * Keeps no page state of its own. Each action becomes exactly one command on the shared
 * BindingNavigationManager, which BindingActivity then carries out.
 */
package com.fendavo.sdk.presentation.binding.home

import androidx.lifecycle.ViewModel
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import com.fendavo.sdk.presentation.util.unity.UnityResult

/**
 * The binding home: each choice opens its page; cancel leaves for the game with 1005.
 */
class BindingHomeViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager,
) : ViewModel() {
    /** Set by BindingActivity from its take-over extra. */
    var isTakeOver: Boolean = false

    fun submitAction(action: BindingHomeAction) {
        // The when is an expression over the sealed actions and TermsType. Every case gives
        // exactly one command, and a new action or terms type must get one here before it
        // compiles.
        navigationManager.navigate(
            when (action) {
                BindingHomeAction.LoginAction -> BindingNavigationDirections.login
                BindingHomeAction.RegisterAction -> BindingNavigationDirections.register
                is BindingHomeAction.TermsAction -> when (action.termType) {
                    TermsType.PP -> BindingNavigationDirections.terms.pp
                    TermsType.TOS -> BindingNavigationDirections.terms.tos
                    TermsType.TOU -> BindingNavigationDirections.terms.tou
                }
                // Cancel does not go back a page. It goes to the game-result route, so the game
                // receives an error finish with CANCEL_BINDING.
                BindingHomeAction.CancelAction -> BindingNavigationDirections.Unity.result(
                    UnityResult.OnUnityActivityActionResult(UnityActivityAction.OnErrorFinishAction(HornyException.CANCEL_BINDING))
                )
            }
        )
    }
}
