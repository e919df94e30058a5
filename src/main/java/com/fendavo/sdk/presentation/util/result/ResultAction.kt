/*
 * The two button presses of a result screen, which ResultViewModel.submitAction routes to its
 * hooks.
 */
package com.fendavo.sdk.presentation.util.result

sealed class ResultAction {
    object OnPosAction : ResultAction()
    object OnNegAction : ResultAction()
}
