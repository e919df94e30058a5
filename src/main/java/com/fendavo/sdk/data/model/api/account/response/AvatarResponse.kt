/*
 * Decodes one avatar entry; item_id maps to itemId, and both keys are required because neither
 * field has a default.
 */
package com.fendavo.sdk.data.model.api.account.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvatarResponse(
    val type: Int,
    @SerialName("item_id") val itemId: Int
)
