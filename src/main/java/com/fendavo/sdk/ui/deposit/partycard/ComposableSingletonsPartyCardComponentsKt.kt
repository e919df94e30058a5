/*
 * Offers three fixed composable lambdas that each draw one full-width PlanCard from a
 * PartyCardShowAmount, two booleans and an empty lambda. Two use DepositType.PURCHASES and one
 * uses DepositType.SUBSCRIPT. They share nothing with each other.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount

object `ComposableSingletons$PartyCardComponentsKt` {

    /**
     * PURCHASES with count 1 and "300" in both price slots. Both booleans after the amount are
     * false.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        PlanCard(
            Modifier.fillMaxWidth(),
            PartyCardShowAmount(
                DepositType.PURCHASES.id,
                1,
                "300",
                3,
                true,
                "300"
            ),
            false,
            false,
            {},
        )
    }

    /**
     * PURCHASES with count 3, where the two price strings differ: "880" against "900".
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        PlanCard(
            Modifier.fillMaxWidth(),
            PartyCardShowAmount(
                DepositType.PURCHASES.id,
                3,
                "880",
                3,
                true,
                "900"
            ),
            false,
            false,
            {},
        )
    }

    /**
     * Same amounts as lambda-1 but with SUBSCRIPT, and the second boolean after the amount is
     * true.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        PlanCard(
            Modifier.fillMaxWidth(),
            PartyCardShowAmount(
                DepositType.SUBSCRIPT.id,
                1,
                "300",
                3,
                true,
                "300"
            ),
            false,
            true,
            {},
        )
    }
}
