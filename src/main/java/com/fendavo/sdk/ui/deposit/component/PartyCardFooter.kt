/*
 * Adapts the shared purchase Footer to the party card page's parameter names, adding no layout.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.runtime.Composable

/**
 * The pay button of the party card page: the purchase [Footer], enabled by enablePay.
 */
@Composable
fun PartyCardFooter(enablePay: Boolean, onClickPay: () -> Unit) {
    Footer(isEnable = enablePay, onClick = onClickPay)
}
