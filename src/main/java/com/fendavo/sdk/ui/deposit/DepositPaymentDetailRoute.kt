/*
 * Composes the deposit payment-detail screen for one navigation entry. It reads the result item
 * carried by the back-stack entry and hands it to the shared view model once per distinct item. It
 * then renders the view from that view model's state and sends user actions back to it.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.paymentdetail.DepositPaymentDetailViewModel
import com.fendavo.sdk.ui.deposit.paymentdetail.PaymentDetailView

internal class DepositPaymentDetailRoute(
    private val navController: NavHostController,
    private val paymentDetailViewModel: DepositPaymentDetailViewModel
) {
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {

        val depositResultItem = DepositNavigationDirections.DepositPaymentDetail.getDepositResultItem(backStackEntry)
        // Without a result item there is nothing to show, so this entry is popped once and nothing
        // is composed for it.
        if (depositResultItem == null) {
            LaunchedEffect(Unit) { navController.popBackStack() }
            return
        }

        // Keyed on the item, so setup reruns only when a different item arrives, not on every
        // recomposition.
        LaunchedEffect(depositResultItem) {
            setupPaymentDetail(
                paymentDetailViewModel,
                depositResultItem
            )
        }

        PaymentDetailView(
            paymentDetailState = paymentDetailViewModel.state,
            submitAction = paymentDetailViewModel::submitAction
        )
    }
}
