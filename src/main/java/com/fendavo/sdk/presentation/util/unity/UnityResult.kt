/*
 * Lets a result screen name how to return to the game; UnityViewModel.handleResult turns either
 * case into a UnityActivityAction.
 */
package com.fendavo.sdk.presentation.util.unity

import kotlinx.serialization.Serializable

/**
 * A result screen's way back to the game: the stored login, or one given action.
 */
@Serializable
sealed class UnityResult {
    @Serializable
    data object OnBackToUnityResult : UnityResult()

    @Serializable
    data class OnUnityActivityActionResult(val action: UnityActivityAction) : UnityResult()
}
