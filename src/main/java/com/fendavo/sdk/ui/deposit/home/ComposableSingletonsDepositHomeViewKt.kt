/*
 * Holds four stored composable lambdas. Each renders a deposit home view from previewState with an
 * onAction that ignores every action: two use the landing layout and two the portrait layout. The
 * variants differ only in the previewUserInfo fields they override through copy, so previewState
 * itself is left as is.
 */
package com.fendavo.sdk.ui.deposit.home

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsDepositHomeViewKt {

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        // Landing layout with previewState unchanged, the baseline that the next lambda varies.
        LandingDepositHomeView(state = previewState, onAction = { })
    }

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-2`: @Composable () -> Unit = @Composable {
        // No party card: level and isSubscribedPurchases are both cleared so they agree.
        LandingDepositHomeView(state = previewState.copy(
            userInfoState = previewUserInfo.copy(
                level = null,
                isSubscribedPurchases = false
            )
        ), onAction = { })
    }

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-3`: @Composable () -> Unit = @Composable {
        // Portrait counterpart of the first lambda, again with previewState as is.
        PortraitDepositHomeView(state = previewState, onAction = { })
    }

    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-4`: @Composable () -> Unit = @Composable {
        // Portrait layout with no purchase subscription and a zero coin total, written 0L to match
        // the Long field.
        PortraitDepositHomeView(state = previewState.copy(
            userInfoState = previewUserInfo.copy(
                isSubscribedPurchases = false,
                totalHcoins = 0L
            )
        ), onAction = { })
    }
}
