package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import kotlinx.serialization.Serializable

/**
 * What the level info page shows, carried in its route.
 */
@Serializable
data class LevelDetail(
    val levelInfo: LevelInfo,
    val partyCardViewItem: PartyCardViewItem? = null,
    val email: String = "",
    val rewardHc: Int = 0,
    val rewardHp: Int = 0,
    val status: PartyCardStatus = PartyCardStatus.NEVER,
    val priceAmount: String = "",
    val priceUnitValue: Int = PriceUnit.PRICE_UNIT_MONTH.value,
)
