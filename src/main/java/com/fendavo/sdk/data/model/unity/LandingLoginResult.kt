package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.Serializable

/**
 * A login that ended on a landing action (see [LandingAction]), as the game receives it.
 */
@Serializable
data class LandingLoginResult(
    val isGuestUser: Boolean,
    val token: String,
    val gameAccount: String,
    val landingPageUrl: String,
)
