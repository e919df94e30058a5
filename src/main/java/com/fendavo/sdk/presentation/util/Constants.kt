/*
 * Fixed display strings grouped in nested objects.
 */
package com.fendavo.sdk.presentation.util

object Constants {
    object DepositUnit {
        // 幣別前綴，畫面上寫成 "NT$ 1,000"
        const val dollarUnit = "NT"
    }
}
