/*
 * Decodes user info JSON, mapping snake_case keys such as user_id onto camelCase properties.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes.
 */
@Serializable
data class UserInfoResponse(
    @SerialName("user_id") val userId: String? = null,
    @SerialName("game_id") val gameId: String? = null,
    val email: String? = null,
    val avatars: List<AvatarResponse>? = null
)
