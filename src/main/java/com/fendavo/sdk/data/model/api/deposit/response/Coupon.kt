/*
 * Deserializable coupon entry whose composable helpers render display text by passing its own
 * count into the nested CouponDetail, and build a localized expiry label from a seconds timestamp.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class Coupon(
    val id: Int,
    val count: Int,
    val expiry_time: Long = Coupon.NO_EXPIRY_TIME,
    val coupon: CouponDetail,
) {
    companion object {
        /**
         * Sentinel default used when expiry_time is absent; getExpireTimeText returns an empty
         * string for it.
         */
        const val NO_EXPIRY_TIME = -87L
    }

    @Composable
    fun getShowText(withCount: Boolean): String {
        // Copies the detail with this entry's count so the delegated text shows this quantity.
        return coupon.copy(count = count).getShowText(withCount)
    }

    @Composable
    fun getUseShowText(): String {
        return coupon.copy(count = count).getUseShownText()
    }

    @Composable
    fun getExpireTimeText(): String {
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

        if (expiry_time == NO_EXPIRY_TIME) {
            return ""
        }

        // expiry_time is in seconds
        return stringResource(id = R.string.deposit_coupon_date_text) + formatter.format(
            Date(expiry_time * 1000)
        )
    }
}
