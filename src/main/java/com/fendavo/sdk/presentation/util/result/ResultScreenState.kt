package com.fendavo.sdk.presentation.util.result

/**
 * The result a screen was opened with and the layout built from it.
 */
data class ResultScreenState(
    val viewResult: ViewResult,
    val uiState: ResultViewState,
)
