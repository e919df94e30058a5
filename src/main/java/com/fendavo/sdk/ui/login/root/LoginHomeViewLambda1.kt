/*
 * Holds the login home view, with an empty action handler, as a composable value.
 */
package com.fendavo.sdk.ui.login.root

import androidx.compose.runtime.Composable

internal val LoginHomeViewLambda1: @Composable () -> Unit =
    { LoginHomeView(onAction = { }) }
