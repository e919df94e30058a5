package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.Serializable

/**
 * The user's level, how much they may buy, and the HP needed to rise or keep the level.
 */
@Serializable
data class UserLevelResponse(
    val user_level: Int = 0,
    val maximum_purchase_h_coin: Long = 0,
    val upgrade_level_hp: Int = 0,
    val upgrade_already_get_level_exp: Int = 0,
    val keep_level_hp: Int = 0,
)
