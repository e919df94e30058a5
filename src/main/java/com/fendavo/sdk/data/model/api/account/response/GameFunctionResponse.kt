package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The game's switches: guest login and registration.
 */
@Serializable
data class GameFunctionResponse(
    @SerialName("is_guest_login_enabled") val isGuestLoginEnabled: Boolean = false,
    @SerialName("is_open_register") val isOpenRegister: Boolean = false,
)
