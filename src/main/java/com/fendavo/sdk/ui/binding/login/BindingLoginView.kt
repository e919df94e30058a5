/*
 * Adds nothing of its own: the token state and the callback pass straight to LoginView, so every
 * LoginAction the form raises reaches the binding flow's caller unchanged.
 */
package com.fendavo.sdk.ui.binding.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.ui.login.login.LoginView
import com.fendavo.sdk.ui.until.component.TokenState

/**
 * The login page of the binding flow: the e-mail login form of the login pages, whose account
 * takes the guest's game account.
 */
@Composable
fun BindingLoginView(tokenStateProvider: State<TokenState>, callback: (LoginAction) -> Unit) {
    LoginView(tokenState = tokenStateProvider, callback = callback)
}
