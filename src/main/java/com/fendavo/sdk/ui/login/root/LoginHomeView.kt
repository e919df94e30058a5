/*
 * Picks a portrait or landscape login home layout on each composition and passes the takeover flag
 * and every action to the caller.
 */
package com.fendavo.sdk.ui.login.root

import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.login.root.LoginHomeAction
import com.fendavo.sdk.ui.login.root.landing.LoginHomeLanding
import com.fendavo.sdk.ui.login.root.portrait.LoginHomePortrait
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.isPortrait

/**
 * Callers that leave out isTakeover get false.
 */
@Composable
fun LoginHomeView(
    isTakeover: Boolean = false,
    onAction: (LoginHomeAction) -> Unit
) {
    // Both branches get the same arguments, so only the layout differs.
    if (isPortrait()) {
        LoginHomePortrait(isTakeover = isTakeover, onAction = { onAction(it) })
    } else {
        LoginHomeLanding(
            isTakeover = isTakeover,
            onAction = { onAction(it) }
        )
    }
}

/**
 * Previews the view in the SDK theme, with takeover off and an action handler that ignores every
 * action.
 */
@Composable
fun LoginHomeScreenPreview() {
    HornySDKTheme {
        LoginHomeView { }
    }
}
