/*
 * Hands back the activity's view model store whenever this function object is called.
 */
package com.fendavo.sdk.ui.deposit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DepositStoreProducer32(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
