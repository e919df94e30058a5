/*
 * Hands the take-over flag to the two login view models that receive it through their
 * constructors.
 */
package com.fendavo.sdk.presentation.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fendavo.sdk.presentation.login.login.LoginViewModel
import com.fendavo.sdk.presentation.login.root.LoginHomeViewModel

/**
 * Builds the two login view models that depend on the take-over extra.
 */
class LoginViewModelFactory(private val isTakeover: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Matching is on the exact class, so a subclass or any other model class falls through to
        // the exception instead of being built with defaults.
        LoginHomeViewModel::class.java -> LoginHomeViewModel(isTakeOver = isTakeover)
        LoginViewModel::class.java -> LoginViewModel(isTakeover = isTakeover)
        else -> throw IllegalArgumentException("Unknown view model ${modelClass.name}")
    } as T
}
