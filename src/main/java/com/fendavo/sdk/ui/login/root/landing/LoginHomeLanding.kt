/*
 * Builds the login landing screen as one centered card and turns each tap into a LoginHomeAction
 * passed to the caller's onAction callback. The card shows a header, then a column of sign-in
 * buttons, then a footer of terms links. Which buttons appear depends on the isTakeover argument
 * and the Config.IS_SHOW_REGISTER and Config.IS_OPEN_GUEST flags. The composable holds no state,
 * so the caller decides what each action does.
 */
package com.fendavo.sdk.ui.login.root.landing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.presentation.login.root.LoginHomeAction
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.login.OAuthType
import com.fendavo.sdk.ui.login.root.components.HomeButton
import com.fendavo.sdk.ui.login.root.components.HomeCard
import com.fendavo.sdk.ui.login.root.components.HomeColumn
import com.fendavo.sdk.ui.login.root.components.LoginHomeFooter
import com.fendavo.sdk.ui.login.root.components.LoginHomeHeader
import com.fendavo.sdk.ui.login.root.components.QooButton
import com.fendavo.sdk.ui.theme.color11

/**
 * Setting isTakeover to true forces the register button to show and hides the QOO and guest
 * buttons. With the default false, those buttons depend on Config and on nothing else.
 */
@Composable
fun LoginHomeLanding(isTakeover: Boolean = false, onAction: (LoginHomeAction) -> Unit) {
    // The LazyColumn holds a single item, so the whole card scrolls as one block when it is taller
    // than the screen. Arrangement.Center only takes effect when the card is shorter than the
    // screen.
    LazyColumn(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            HomeColumn {
                HomeCard(verticalPadding = 12.dp) {
                    LoginHomeHeader()
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The HORNY button is the only sign-in button shown in every case. Its
                        // onClick wraps whatever value HomeButton passes to it in LoginAction.
                        HomeButton(
                            oAuthType = OAuthType.HORNY,
                            pressColor = color11,
                            colors = ButtonDefaults.textButtonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary,
                            ),
                            onClick = { onAction(LoginHomeAction.LoginAction(it)) }
                        )
                        // Either condition is enough to show this button. For example, with
                        // isTakeover true and IS_SHOW_REGISTER false, the card shows only HORNY
                        // and register.
                        if (Config.IS_SHOW_REGISTER || isTakeover) {
                            // Each optional button puts its own spacer above itself. When a button
                            // is hidden its gap goes too, so the card never shows an empty 12dp
                            // strip.
                            Spacer(modifier = Modifier.height(12.dp))
                            HomeButton(
                                text = stringResource(R.string.home_register_btn),
                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = MaterialTheme.colorScheme.onBackground,
                                    contentColor = MaterialTheme.colorScheme.primary,
                                ),
                                imagePainter = painterResource(R.drawable.ic_cela_register),
                                onClick = { onAction(LoginHomeAction.RegisterAction) }
                            )
                        }
                        // The QOO button depends only on isTakeover and ignores every Config flag.
                        if (!isTakeover) {
                            Spacer(modifier = Modifier.height(12.dp))
                            QooButton(
                                oAuthType = OAuthType.QOO,
                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = MaterialTheme.colorScheme.onBackground,
                                    contentColor = MaterialTheme.colorScheme.primary,
                                ),
                                onClick = { onAction(LoginHomeAction.LoginAction(it)) }
                            )
                        }
                        // Both conditions must hold. For example, with isTakeover false and
                        // IS_OPEN_GUEST true, the card shows HORNY, QOO and guest, and also
                        // register if IS_SHOW_REGISTER is set.
                        if (!isTakeover && Config.IS_OPEN_GUEST) {
                            Spacer(modifier = Modifier.height(12.dp))
                            HomeButton(
                                oAuthType = OAuthType.GUEST,
                                borderColor = MaterialTheme.colorScheme.primary,
                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = Color.Transparent,
                                    contentColor = MaterialTheme.colorScheme.primary,
                                ),
                                onClick = { onAction(LoginHomeAction.LoginAction(it)) }
                            )
                        }
                    }
                    // This spacer sits outside the button column, so it always separates the last
                    // shown button from the footer.
                    Spacer(modifier = Modifier.height(12.dp))
                    // Each footer link sends TermsAction with a different TermsType (TOS, TOU or
                    // PP), so the caller can tell which document was asked for.
                    LoginHomeFooter(
                        onTos = { onAction(LoginHomeAction.TermsAction(TermsType.TOS)) },
                        onTou = { onAction(LoginHomeAction.TermsAction(TermsType.TOU)) },
                        onPP = { onAction(LoginHomeAction.TermsAction(TermsType.PP)) }
                    )
                }
            }
        }
    }
}
