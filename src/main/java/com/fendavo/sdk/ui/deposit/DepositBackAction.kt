/*
 * Exposes a stateless back action: each invocation asks DepositNavigationManager to navigate with
 * DepositNavigationDirections.back.
 */
package com.fendavo.sdk.ui.deposit

import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager

internal object DepositBackAction : Function0<Unit> {
    override fun invoke() {
        DepositNavigationManager.navigate(DepositNavigationDirections.back)
    }
}
