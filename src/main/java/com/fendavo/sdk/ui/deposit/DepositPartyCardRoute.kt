/*
 * Shows the party card page for one navigation entry: it reads the card from the entry's arguments
 * and hands it to the party card view model, along with rewards and user info taken from the home
 * view model. It then draws PartyCardView inside CanvasScaler and clears the selection when the
 * page leaves composition.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewModel
import com.fendavo.sdk.ui.deposit.partycard.PartyCardView
import com.fendavo.sdk.ui.until.CanvasScaler

internal class DepositPartyCardRoute(
    private val navController: NavHostController,
    private val partyCardViewModel: DepositPartyCardViewModel,
    private val homeViewModel: DepositHomeViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Leave the page when no party card was passed in the arguments
        val item = remember {
            DepositNavigationDirections.PartyCardPage.getShowPartyCard(entry)
        } ?: run {
            navController.popBackStack()
            // Returning here skips the effects below, so setup never runs and clearSelected is
            // never scheduled for a missing card.
            return
        }

        // Keyed on item, so setup reruns only when the card changes. The home state is read once
        // at that moment, so later home updates do not reach this page.
        LaunchedEffect(item) {
            partyCardViewModel.setupShowPartyCard(
                item,
                homeViewModel.state.value.partyCardRewards,
                homeViewModel.state.value.userInfoState
            )
        }

        CanvasScaler {
            PartyCardView(
                state = partyCardViewModel.state,
                onAction = partyCardViewModel::submitAction
            )
        }


        // Keyed on Unit, so the disposal runs once when the page leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                partyCardViewModel.clearSelected()
            }
        }
    }
}
