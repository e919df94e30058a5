package com.fendavo.sdk.ui.member.root

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.member.root.MemberRootViewModel

/**
 * The member root page drawn from its view model; taps go back to the view model.
 */
@Composable
internal fun MemberRootScreen(viewModel: MemberRootViewModel) {
    MemberRootView(viewModel.state, viewModel::submitAction)
}
