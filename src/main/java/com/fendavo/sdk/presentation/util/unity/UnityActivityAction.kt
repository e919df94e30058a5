/*
 * Lists what an SDK screen can report back to the game when it closes. Each case carries its
 * payload: an error code with optional text, a login result, a landing action, a coin balance
 * response or a HornyException.
 */
package com.fendavo.sdk.presentation.util.unity

import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import com.fendavo.sdk.data.model.unity.LandingAction
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.exception.HornyException
import kotlinx.serialization.Serializable

/**
 * What an SDK screen reports to the game when it closes; TaskActivity.handleUnityActivityAction
 * answers the game with it. Serializable because it travels inside the unity route.
 */
@Serializable
sealed class UnityActivityAction {
    /**
     * message defaults to null, so an error can be reported with its code alone, as UnityViewModel
     * does for a missing login.
     */
    @Serializable
    data class OnErrorFinishAction(val unityExceptionErrorCode: Int, val message: String? = null) : UnityActivityAction()

    @Serializable
    data class OnLoginResultAction(val loginResult: LoginResult) : UnityActivityAction()

    @Serializable
    data class OnLandingLoginResultAction(val landingAction: LandingAction) : UnityActivityAction()

    @Serializable
    data class OnUserHCoinsResultAction(val data: GetPointsResponse) : UnityActivityAction()

    @Serializable
    data class OnHornyExceptionErrorFinishAction(val hornyException: HornyException) : UnityActivityAction()
}
