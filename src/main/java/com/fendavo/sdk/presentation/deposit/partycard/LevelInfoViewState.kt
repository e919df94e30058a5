/*
 * Immutable view state for a level and party card display; because it is a data class, copy() can
 * derive changed states while the other fields keep their values or defaults.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.PriceUnit
import com.fendavo.sdk.presentation.deposit.PartyCardStatus

/**
 * Callers must pass avatarFrameUrl, avatarImageUrl and email. priceUnitValue holds the raw int of
 * a PriceUnit, with the monthly unit as default.
 */
data class LevelInfoViewState(
    val levelInfo: LevelInfo = LevelInfo(),
    val partyCardViewItem: PartyCardViewItem? = null,
    val avatarFrameUrl: String,
    val avatarImageUrl: String,
    val email: String,
    val rewardHc: Int = 0,
    val rewardHp: Int = 0,
    val status: PartyCardStatus = PartyCardStatus.NEVER,
    val priceAmount: String = "",
    val priceUnitValue: Int = PriceUnit.PRICE_UNIT_MONTH.value,
)
