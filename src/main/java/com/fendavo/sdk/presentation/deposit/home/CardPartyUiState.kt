/*
 * Turns a UserInfoState into the party card's view state: the companion factory derives the card
 * status, expiry date, level name and feedback percentage, and passes price and monthly rewards
 * through unchanged.
 */
package com.fendavo.sdk.presentation.deposit.home

import android.content.Context
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * All fields have defaults, so the bare constructor gives a NEVER card with zeros and empty text.
 */
data class CardPartyUiState(
    val type: PartyCardStatus = PartyCardStatus.NEVER,
    val levelNumber: Int = 0,
    val levelName: String = "",
    val feedbackPercentage: Int = 0,
    val remainingRewardHc: Int = 0,

    val monthlyRewardHc: Int = 0,
    val monthlyRewardHp: Int = 0,
    val coupons: List<CouponDetail> = emptyList(),

    val priceText: String = "",
    val expiryDate: String = ""
) {

    companion object {

        fun fromUserInfoState(
            context: Context,
            userInfoState: UserInfoState,
            priceText: String = "",

            monthlyRewardHc: Int = 0,
            monthlyRewardHp: Int = 0,
            coupons: List<CouponDetail> = emptyList()
        ): CardPartyUiState {
            val level = userInfoState.level
            // A level whose number is 0 counts as no level, so an unsubscribed user holding it
            // gets NEVER, not EXPIRED.
            val hasLevel = level != null && level.level > 0
            val isCurrentlySubscribed = userInfoState.isSubscribedNow

            // Current subscription wins over level; isSubscribedMonthly then splits SUBSCRIBED
            // from PURCHASED.
            val type = when {
                isCurrentlySubscribed && userInfoState.isSubscribedMonthly -> PartyCardStatus.SUBSCRIBED
                isCurrentlySubscribed && !userInfoState.isSubscribedMonthly -> PartyCardStatus.PURCHASED
                hasLevel && !isCurrentlySubscribed -> PartyCardStatus.EXPIRED
                else -> PartyCardStatus.NEVER
            }

            // endTime is in seconds, hence the times 1000 for Date; zero or negative gives an
            // empty string, and the date uses the device's default locale and time zone.
            val expiryDate = if (userInfoState.endTime > 0) {
                SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                    .format(Date(userInfoState.endTime * 1000))
            } else ""

            val remainingHc = level?.getMaxReceiveHCoin(userInfoState.maximumPurchaseHCoin)?.toInt() ?: 0
            val levelName = level?.let { context.getString(it.title) } ?: ""

            val feedbackPercentage = when {
                // NEVER always shows level 1's percentage, even when a level object exists; a
                // subscribed user with no level also falls back to level 1.
                type == PartyCardStatus.NEVER -> PartyCardInfo.LEVEL_1.feedbackPercentage
                level != null -> level.feedbackPercentage
                else -> PartyCardInfo.LEVEL_1.feedbackPercentage
            }

            return CardPartyUiState(
                type = type,
                levelNumber = level?.level ?: 0,
                levelName = levelName,
                feedbackPercentage = feedbackPercentage,
                remainingRewardHc = remainingHc,
                monthlyRewardHc = monthlyRewardHc,
                monthlyRewardHp = monthlyRewardHp,
                coupons = coupons,
                priceText = priceText,
                expiryDate = expiryDate
            )
        }
    }
}
