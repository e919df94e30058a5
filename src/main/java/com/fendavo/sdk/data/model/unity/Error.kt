package com.fendavo.sdk.data.model.unity

import kotlinx.serialization.Serializable

/**
 * The error the game receives: the SDK's error code and its message.
 */
@Serializable
data class Error(val code: Int, val message: String)
