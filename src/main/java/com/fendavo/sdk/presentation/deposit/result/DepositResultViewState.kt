package com.fendavo.sdk.presentation.deposit.result

import com.fendavo.sdk.data.model.vo.deposit.DepositResult

/**
 * The payment outcome being checked and whether the deposit was opened from the member centre.
 */
data class DepositResultViewState(
    val depositResult: DepositResult? = null,
    val isLaunchedFromMember: Boolean = false,
)
