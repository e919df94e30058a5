/*
 * Yields creation extras from the optional producer when present, and from the activity's default
 * extras when the producer is null.
 */
package com.fendavo.sdk.ui.deposit

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DepositExtrasProducer33(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
