/*
 * Chooses one of two policies home layouts by orientation: PortraitPolicesHomeView when
 * isPortrait() is true, LandingPolicesHomeView otherwise. Each gets the view model's policesItems
 * and has user actions routed back to its submitAction.
 */
package com.fendavo.sdk.ui.member.polices

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.member.polices.MemberPolicesHomeViewModel
import com.fendavo.sdk.ui.polices.LandingPolicesHomeView
import com.fendavo.sdk.ui.polices.PortraitPolicesHomeView
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun MemberPolicesHomeScreen(
    viewModel: MemberPolicesHomeViewModel
) {
    if (isPortrait()) {
        PortraitPolicesHomeView(
            items = viewModel.policesItems,
            onAction = viewModel::submitAction)
    } else {
        LandingPolicesHomeView(
            items = viewModel.policesItems,
            onAction = viewModel::submitAction
        )
    }
}
