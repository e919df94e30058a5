/*
 * Composes the deposit activity's screen from its state holders. The activity supplies the bar
 * state, the click handlers and every view model the graph needs, while homeState supplies the
 * user figures shown in the bar. The menu's page requests go through DepositNavigationManager
 * rather than navController. The outer Box stacks the column of bar and graph first and the state
 * overlay over it.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.DepositStateManager
import com.fendavo.sdk.presentation.deposit.home.DepositHomeAction
import com.fendavo.sdk.presentation.deposit.home.DepositHomeState
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.ui.until.component.DepositStateView

/**
 * The deposit pages of the navigation graph under the top bar, with the overlays of
 * DepositStateManager over both. The bar follows activity.topAppBarState; its user menu opens the
 * member centre, the deposit home, the service report, the policies and the official site.
 */
@Composable
internal fun DepositScreen(
    activity: DepositActivity,
    navController: NavHostController,
    navGraphCallbacks: DepositNavGraphCallbacks,
    homeState: DepositHomeState,
) {
    val bar = activity.topAppBarState
    val user = homeState.userInfoState
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // With the bar hidden, the graph box takes the whole column height.
            if (bar.visible) {
                LandingDepositTopAppBar(
                    titleRes = bar.titleRes,
                    hcoin = user.totalHcoins,
                    hpower = user.totalHPower,
                    showInfo = bar.showInfo,
                    userEmail = user.userAccount,
                    onBackClick = DepositBackAction,
                    onInfoClick = activity.topBarInfoClick,
                    onUserCenterClick = activity::openMemberCenter,
                    onDepositCenterClick = { DepositNavigationManager.navigate(DepositNavigationDirections.home) },
                    onServiceCenterClick = { DepositNavigationManager.navigate(DepositNavigationDirections.report) },
                    onTermsClick = { DepositNavigationManager.navigate(DepositNavigationDirections.polices) },
                    onOfficialSiteClick = { activity.homeViewModel.submitAction(DepositHomeAction.ShowHomePage) },
                )
            }
            // weight(1f) gives the graph whatever height the bar leaves, so pages are never laid
            // out under the bar.
            Box(Modifier.weight(1f)) {
                // All pages share the view models held by the activity; onHasDeposit only sets
                // activity.hasDeposit to true and nothing here sets it back.
                DepositNavGraph(
                    navController,
                    activity.homeViewModel,
                    activity.partyCardViewModel,
                    activity.purchaseItemViewModel,
                    activity.webViewModel,
                    activity.paymentDetailViewModel,
                    activity.tradeViewModel,
                    activity.levelInfoModel,
                    activity.resultViewModel,
                    activity.unityViewModel,
                    activity.serviceReportViewModel,
                    activity.policesHomeViewModel,
                    activity.isNeedCallback,
                    onHasDeposit = { activity.hasDeposit = true },
                    callbacks = navGraphCallbacks,
                )
            }
        }
        // Drawn last in the outer Box, the overlay covers both the bar and the graph;
        // collectAsState recomposes it each time DepositStateManager.state takes a new value.
        DepositStateView(DepositStateManager.state.collectAsState().value)
    }
}
