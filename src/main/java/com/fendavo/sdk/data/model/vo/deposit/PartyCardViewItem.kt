/*
 * Holds a party card ready to display; being serializable, it can be passed through routes.
 */
package com.fendavo.sdk.data.model.vo.deposit

import androidx.compose.runtime.Composable
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import kotlinx.serialization.Serializable

/**
 * A party card on sale: its prices, what it contains and the end time (seconds) of the user's card.
 */
@Serializable
data class PartyCardViewItem(
    val id: Int,
    val amounts: List<PartyCardShowAmount>,
    val showPack: List<PackContentItem>?,
    val endTime: Long = 0L,
) {
    /**
     * Marked Composable, so it must be called from composition; the text comes from
     * PartyCardInfo.getEndTimeText.
     */
    @Composable
    fun getEndTimeText(): String = PartyCardInfo.getEndTimeText(endTime)
}
