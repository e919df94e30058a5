/*
 * Supplies three fixed composable lambdas, each rendering LevelInfoView once with a hand-built
 * LevelInfoViewState that varies in PartyCardStatus, level, LevelInfo figures and rewards. The
 * lambdas share no state and need no call order. Each builds new state objects every time it
 * composes. All three use the same email, price "300" and the month price unit's value.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.runtime.Composable
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.data.model.vo.deposit.PriceUnit
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.partycard.LevelInfoViewState

object `ComposableSingletons$LevelInfoViewKt` {

    /**
     * Subscribed state at LEVEL_10 with rewards 1050 and 30. LevelInfo gets all seven values here,
     * its third Long being 0L.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        LevelInfoView(
            LevelInfoViewState(
                status = PartyCardStatus.SUBSCRIBED,
                avatarFrameUrl = "",
                avatarImageUrl = "",
                levelInfo = LevelInfo(
                    PartyCardInfo.LEVEL_10,
                    13000,
                    15000,
                    4500,
                    1735689600L,
                    0L,
                    1738368000L
                ),
                email = "a@a.com",
                priceAmount = "300",
                priceUnitValue = PriceUnit.PRICE_UNIT_MONTH.value,
                rewardHc = 1050,
                rewardHp = 30
            )
        )
    }

    /**
     * Purchased state at LEVEL_7. Beyond the status, only the level, the three Int figures and the
     * two rewards differ from lambda-1.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        LevelInfoView(
            LevelInfoViewState(
                status = PartyCardStatus.PURCHASED,
                avatarFrameUrl = "",
                avatarImageUrl = "",
                levelInfo = LevelInfo(
                    PartyCardInfo.LEVEL_7,
                    8000,
                    10000,
                    2000,
                    1735689600L,
                    0L,
                    1738368000L
                ),
                email = "a@a.com",
                priceAmount = "300",
                priceUnitValue = PriceUnit.PRICE_UNIT_MONTH.value,
                rewardHc = 800,
                rewardHp = 20
            )
        )
    }

    /**
     * Expired state at LEVEL_5. LevelInfo gets five values here instead of seven, so its last two
     * come from LevelInfo itself, not from this code.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        LevelInfoView(
            LevelInfoViewState(
                status = PartyCardStatus.EXPIRED,
                avatarFrameUrl = "",
                avatarImageUrl = "",
                levelInfo = LevelInfo(
                    PartyCardInfo.LEVEL_5,
                    500,
                    2000,
                    300,
                    1735689600L
                ),
                email = "a@a.com",
                priceAmount = "300",
                priceUnitValue = PriceUnit.PRICE_UNIT_MONTH.value,
                rewardHc = 500,
                rewardHp = 15
            )
        )
    }
}
