package com.fendavo.sdk.ui.deposit

/**
 * Callbacks for the Deposit NavGraph to communicate with the TopAppBar.
 *
 * @property onShowRefreshButton Callback to show refresh button in TopAppBar
 * @property onHideRefreshButton Callback to hide refresh button in TopAppBar
 * @property onTopAppBarStateChanged Callback to update the TopAppBar state
 */
data class DepositNavGraphCallbacks(
    val onShowRefreshButton: () -> Unit,
    val onHideRefreshButton: () -> Unit,
    val onTopAppBarStateChanged: (visible: Boolean, titleResId: Int, showInfo: Boolean) -> Unit
)
