/*
 * Describes the party card levels as a fixed table of exp thresholds, feedback percentages,
 * purchase caps and resources, and turns exp totals, ids or level numbers into a level.
 * getAfterLevel adds new exp to a level's base and progress, then findLevelByExp walks the table
 * from the top down through findLevelById. The other helpers compute the capped feedback amount
 * and build date texts, with the settlement deadline worked out in GMT+8.
 */
package com.fendavo.sdk.presentation.deposit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * [level] 玩家等級
 * [title] 階段名稱
 * [feedbackPercentage] 回饋百分比
 * [maxPurchaseHCoin] 最大購買金額
 * [levelTotalExp] 達到此等級的累積經驗值
 * [levelUPExp] 升到下個等級的經驗值
 */
enum class PartyCardInfo(
    val id: Int = 0,
    val level: Int,
    val title: Int,
    val feedbackPercentage: Int,
    val maxPurchaseHCoin: Int,
    val levelTotalExp: Int,
    val levelUPExp: Int,
    val imageRes: Int,
) {
    /**
     * Fallback level with id 0 and imageRes -1 instead of a drawable; it shares threshold 0 with
     * LEVEL_1, so findLevelByExp returns it only through its fallback, for negative exp.
     */
    LEVEL_0(
        level = 0,
        title = R.string.level_01,
        feedbackPercentage = 0,
        maxPurchaseHCoin = 0,
        levelTotalExp = 0,
        levelUPExp = 0,
        imageRes = -1,
    ),
    /**
     * From here on each levelTotalExp equals the previous level's levelTotalExp plus its
     * levelUPExp, e.g. LEVEL_3 570 = 270 + 300, and findLevelByExp needs these thresholds to rise
     * with id.
     */
    LEVEL_1(
        id = 1,
        level = 1,
        title = R.string.level_01,
        feedbackPercentage = 5,
        maxPurchaseHCoin = 1000,
        levelTotalExp = 0,
        levelUPExp = 270,
        imageRes = R.drawable.img_cela_member_level_01,
    ),

    LEVEL_2(
        id = 2,
        level = 2,
        title = R.string.level_01,
        feedbackPercentage = 6,
        maxPurchaseHCoin = 8000,
        levelTotalExp = 270,
        levelUPExp = 300,
        imageRes = R.drawable.img_cela_member_level_01,
    ),
    LEVEL_3(
        id = 3,
        level = 3,
        title = R.string.level_03,
        feedbackPercentage = 8,
        maxPurchaseHCoin = 18000,
        levelTotalExp = 570,
        levelUPExp = 600,
        imageRes = R.drawable.img_cela_member_level_02,
    ),
    LEVEL_4(
        id = 4,
        level = 4,
        title = R.string.level_03,
        feedbackPercentage = 8,
        maxPurchaseHCoin = 25000,
        levelTotalExp = 1170,
        levelUPExp = 800,
        imageRes = R.drawable.img_cela_member_level_02,
    ),
    LEVEL_5(
        id = 5,
        level = 5,
        title = R.string.level_05,
        feedbackPercentage = 10,
        maxPurchaseHCoin = 60000,
        levelTotalExp = 1970,
        levelUPExp = 2000,
        imageRes = R.drawable.img_cela_member_level_03,
    ),

    LEVEL_6(
        id = 6,
        level = 6,
        title = R.string.level_05,
        feedbackPercentage = 10,
        maxPurchaseHCoin = 100000,
        levelTotalExp = 3970,
        levelUPExp = 4000,
        imageRes = R.drawable.img_cela_member_level_03,
    ),

    LEVEL_7(
        id = 7,
        level = 7,
        title = R.string.level_07,
        feedbackPercentage = 12,
        maxPurchaseHCoin = 200000,
        levelTotalExp = 7970,
        levelUPExp = 7000,
        imageRes = R.drawable.img_cela_member_level_04,
    ),
    LEVEL_8(
        id = 8,
        level = 8,
        title = R.string.level_07,
        feedbackPercentage = 12,
        maxPurchaseHCoin = 250000,
        levelTotalExp = 14970,
        levelUPExp = 10000,
        imageRes = R.drawable.img_cela_member_level_04,
    ),

    LEVEL_9(
        id = 9,
        level = 9,
        title = R.string.level_09,
        feedbackPercentage = 14,
        maxPurchaseHCoin = 330000,
        levelTotalExp = 24970,
        levelUPExp = 10000,
        imageRes = R.drawable.img_cela_member_level_05,
    ),

    LEVEL_10(
        id = 10,
        level = 10,
        title = R.string.level_09,
        feedbackPercentage = 16,
        maxPurchaseHCoin = 450000,
        levelTotalExp = 34970,
        levelUPExp = 15000,
        imageRes = R.drawable.img_cela_member_level_05,
    ),

    /**
     * levelUPExp is the gap to LEVEL_100's threshold: 49970 + 99950029 = 99999999.
     */
    LEVEL_11(
        id = 11,
        level = 11,
        title = R.string.level_11,
        feedbackPercentage = 18,
        maxPurchaseHCoin = 500000,
        levelTotalExp = 49970,
        levelUPExp = 99950029,
        imageRes = R.drawable.img_cela_member_level_06,
    ),


    /**
     * Its id is 12 rather than its level, so findLevelById(12) and findLevelByExp reach it, while
     * fromLevel never returns it.
     */
    LEVEL_100(
        id = 12,
        level = 100,
        title = R.string.level_100,
        feedbackPercentage = 0,
        maxPurchaseHCoin = 999999999,
        levelTotalExp = 99999999,
        levelUPExp = 900000000,
        imageRes = R.drawable.img_cela_member_level_07,
    );


    /**
     * Divides by 100 before multiplying, so any remainder is dropped: LEVEL_1 gives 1000 / 100 * 5
     * = 50, LEVEL_11 gives 5000 * 18 = 90000, and LEVEL_0 and LEVEL_100 both give 0.
     */
    val maxReceiveHCoin: Int
        get() = if (maxPurchaseHCoin > 0) {
            (maxPurchaseHCoin / 100) * feedbackPercentage
        } else {
            0
        }

    /**
     * Same truncating formula on a caller-supplied Long, e.g. 1234 at LEVEL_3 gives 12 * 8 = 96;
     * zero or negative input gives 0.
     */
    fun getMaxReceiveHCoin(maxHCoin: Long): Long {
        return if (maxHCoin > 0) {
            ((maxHCoin / 100) * feedbackPercentage)
        } else {
            0
        }
    }

    companion object {
        /**
         * Walks ids from 12 down to 0 and picks the first level whose threshold exp has reached.
         * Examples: exp 570 gives LEVEL_3; exp 569 gives LEVEL_2; exp 0 gives LEVEL_1.
         */
        private fun findLevelByExp(exp: Int): PartyCardInfo {
            // Each step is a linear scan through findLevelById; an id with no entry would come
            // back as LEVEL_0, whose threshold 0 would stop the walk early for any exp of 0 or
            // more, so the ids must have no gaps.
            return (LEVEL_100.id downTo LEVEL_0.id).firstNotNullOfOrNull { id -> findLevelById(id).takeIf { exp >= it.levelTotalExp } } ?: LEVEL_0
        }

        fun findLevelById(id: Int): PartyCardInfo {
            // Unknown ids, including negatives, fall back to LEVEL_0 rather than throwing.
            return entries.find { it.id == id } ?: LEVEL_0
        }

        internal fun fromLevel(level: Int): PartyCardInfo {
            // Any level above 11, 100 included, is capped at LEVEL_11; unmatched lower values such
            // as -1 give LEVEL_0.
            if (level > 11) {
                return LEVEL_11
            }
            return entries.find { it.level == level } ?: LEVEL_0
        }

        @Composable
        internal fun getEndTimeText(endTime: Long): String {
            // No time zone is set, so the date is in the device's default zone, unlike
            // getNextSettlementDateText.
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            return if (endTime == 0L) {
                stringResource(id = R.string.deposit_partycard_empty)
            } else {
                // endTime is in seconds, hence the multiply by 1000.
                sdf.format(Date(endTime * 1000)).toString()
            }
        }

        @Composable
        internal fun getNextSendTimeText(holding: Boolean, lastSendTime: Long, nextSendTime: Long): String {
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            // Order matters: a card not held wins over any send times; only a held card with
            // lastSendTime 0 shows the nextSendTime date (in seconds), and any other lastSendTime
            // shows a fixed detail text.
            return if (!holding) {
                stringResource(id = R.string.deposit_partycard_empty)
            } else if (lastSendTime == 0L) {
                sdf.format(Date(nextSendTime * 1000)).toString()
            } else {
                stringResource(id = R.string.partycard_detail_text_02)
            }
        }

        /**
         * nowLevelHp is added as experience on top of the level's base, e.g. LEVEL_2 (270) +
         * 100 + exp 250 = 620, which gives LEVEL_3.
         */
        internal fun getAfterLevel(exp: Int, nowLevel: PartyCardInfo, nowLevelHp: Int): PartyCardInfo {
            val totalExp = nowLevel.levelTotalExp + nowLevelHp
            return findLevelByExp(totalExp + exp)
        }

        /**
         * 取得下一個結帳日時間(毫秒)
         */
        internal fun getNextSettlementTimeMillis(): Long {
            // Settlement falls at 04:00 on June 30 and December 31 in GMT+8, whatever the device
            // zone.
            val zone = TimeZone.getTimeZone("GMT+8")
            val nowCalendar = Calendar.getInstance(zone)
            val nowYear = nowCalendar.get(Calendar.YEAR)

            val juneSettlementCalendar = Calendar.getInstance(zone).apply {
                set(nowYear, Calendar.JUNE, 30, 4, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val decemberSettlementCalendar = Calendar.getInstance(zone).apply {
                set(nowYear, Calendar.DECEMBER, 31, 4, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // before() is strict, so the exact settlement instant already moves on: at June 30
            // 04:00:00 the result is December 31, and after December 31 04:00 it is June 30 of the
            // next year.
            val nextCalendar = when {
                nowCalendar.before(juneSettlementCalendar) -> juneSettlementCalendar
                nowCalendar.before(decemberSettlementCalendar) -> decemberSettlementCalendar
                else -> Calendar.getInstance(zone).apply {
                    set(nowYear + 1, Calendar.JUNE, 30, 4, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                }
            }
            return nextCalendar.timeInMillis
        }

        /**
         * 取得下一個結帳日時間
         */
        internal fun getNextSettlementDateText(): String {
            // Formatted in GMT+8, the settlement's own zone, so a device zone behind it does not
            // show the day before.
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT+8") }
            return sdf.format(Date(getNextSettlementTimeMillis())).toString()
        }

        /**
         * JvmName gives Java callers a getter named nextSettlementDateText; the text is recomputed
         * from the current time on every read.
         */
        @get:JvmName("nextSettlementDateText")
        internal val nextSettlementDateText: String get() = getNextSettlementDateText()
    }
}
