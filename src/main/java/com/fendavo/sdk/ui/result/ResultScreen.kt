package com.fendavo.sdk.ui.result

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.result.ResultViewModel
import com.fendavo.sdk.ui.until.result.ResultView

/**
 * Shows the result screen of a flow once its view model has a state.
 */
@Composable
fun ResultScreen(viewModel: ResultViewModel) {
    viewModel.state?.let { ResultView(it.uiState) }
}
