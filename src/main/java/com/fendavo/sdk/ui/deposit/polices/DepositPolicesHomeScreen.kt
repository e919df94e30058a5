/*
 * Picks the portrait or landing polices home view by orientation, passing each the view-model's
 * policesItems and sending every action back through submitAction.
 */
package com.fendavo.sdk.ui.deposit.polices

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.deposit.polices.DepositPolicesHomeViewModel
import com.fendavo.sdk.ui.polices.LandingPolicesHomeView
import com.fendavo.sdk.ui.polices.PortraitPolicesHomeView
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun DepositPolicesHomeScreen(viewModel: DepositPolicesHomeViewModel) {
    // Both branches take the same arguments, so only the layout differs by orientation.
    if (isPortrait()) {
        PortraitPolicesHomeView(viewModel.policesItems, onAction = { action -> viewModel.submitAction(action) })
    } else {
        LandingPolicesHomeView(viewModel.policesItems, onAction = { action -> viewModel.submitAction(action) })
    }
}
