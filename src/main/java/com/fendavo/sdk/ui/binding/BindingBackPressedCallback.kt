package com.fendavo.sdk.ui.binding

import androidx.activity.OnBackPressedCallback

/**
 * Created enabled, so while registered it takes every back press.
 */
class BindingBackPressedCallback : OnBackPressedCallback(true) {

    // Back presses are consumed and ignored
    override fun handleOnBackPressed() {

    }
}
