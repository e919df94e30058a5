package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import kotlinx.serialization.Serializable

/**
 * The user's level card: the level, the HP got in it and needed for the next, the HP that keeps it,
 * and the party card times (seconds): its end, when it stopped and the next renewal.
 */
@Serializable
data class LevelInfo(
    val level: PartyCardInfo = PartyCardInfo.LEVEL_0,
    val nowHp: Int = 0,
    val nextHp: Int = 0,
    val safeHp: Int = 0,
    val endTime: Long = 0L,
    val stopTime: Long = 0L,
    val nextTime: Long = 0L,
)
