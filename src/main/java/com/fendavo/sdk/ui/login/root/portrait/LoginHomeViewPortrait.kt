/*
 * Builds the portrait login home screen: a centered column on the color10 background holding a
 * logo image, a stack of sign-in buttons and a terms footer. The screen keeps no state of its own.
 * Every button and footer link reports the user's choice only by calling onAction with a
 * LoginHomeAction. Which buttons appear depends on isTakeover together with the Config flags
 * IS_SHOW_REGISTER and IS_OPEN_GUEST.
 */
package com.fendavo.sdk.ui.login.root.portrait

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.presentation.login.root.LoginHomeAction
import com.fendavo.sdk.presentation.util.TermsType
import com.fendavo.sdk.presentation.util.login.OAuthType
import com.fendavo.sdk.ui.login.root.components.HomeButton
import com.fendavo.sdk.ui.login.root.components.LoginHomeFooter
import com.fendavo.sdk.ui.login.root.components.QooButton
import com.fendavo.sdk.ui.theme.color10
import com.fendavo.sdk.ui.theme.color11

/**
 * isTakeover defaults to false, which gives the normal layout. When it is true, register shows
 * whatever Config.IS_SHOW_REGISTER says, and the QOO and guest buttons are hidden. Example:
 * isTakeover false, IS_SHOW_REGISTER false and IS_OPEN_GUEST true shows the HORNY, QOO and guest
 * buttons but no register button.
 */
@Composable
internal fun LoginHomePortrait(
    isTakeover: Boolean = false,
    onAction: (LoginHomeAction) -> Unit
) {
    // Arrangement.Center centers the whole group vertically, so the fixed spacers below set the
    // gaps between items, not their positions on screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color10)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        val logoModifier = Modifier.size(width = 180.dp, height = 50.dp)
        // The same drawable serves as both data and placeholder, so the logo shows at once while
        // Coil handles the request. FillBounds stretches it to exactly 180 by 50 dp, ignoring its
        // aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(R.drawable.ic_cela_logo)
                .build(),
            contentDescription = null,
            modifier = logoModifier,
            placeholder = painterResource(id = R.drawable.ic_cela_logo),
            contentScale = ContentScale.FillBounds
        )

        Spacer(modifier = Modifier.height(32.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This button is shown unconditionally. Its onClick receives the OAuthType from
            // HomeButton as it and wraps it in LoginAction, so the callback does not hardcode the
            // type.
            HomeButton(
                oAuthType = OAuthType.HORNY,
                pressColor = color11,
                colors = ButtonDefaults.textButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                onClick = { onAction(LoginHomeAction.LoginAction(oAuthType = it)) }
            )

            // Each optional button carries its own 12 dp spacer inside the condition, so a hidden
            // button leaves no empty gap.
            if (Config.IS_SHOW_REGISTER || isTakeover) {
                Spacer(modifier = Modifier.height(12.dp))
                // Register passes text and an image instead of an oAuthType, and sends
                // RegisterAction, which carries no type.
                HomeButton(
                    text = stringResource(id = R.string.home_register_btn),
                    borderColor = MaterialTheme.colorScheme.primary.copy(.2f),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = MaterialTheme.colorScheme.onBackground,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    imagePainter = painterResource(id = R.drawable.ic_cela_register),
                    onClick = { onAction(LoginHomeAction.RegisterAction) }
                )
            }

            if (!isTakeover) {
                Spacer(modifier = Modifier.height(12.dp))
                QooButton(
                    oAuthType = OAuthType.QOO,
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = MaterialTheme.colorScheme.onBackground,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    onClick = { onAction(LoginHomeAction.LoginAction(oAuthType = it)) }
                )
            }

            // Both conditions must hold: during a takeover the guest button stays hidden even when
            // IS_OPEN_GUEST is true.
            if (!isTakeover && Config.IS_OPEN_GUEST) {
                /*** Guest */
                Spacer(modifier = Modifier.height(12.dp))
                HomeButton(
                    oAuthType = OAuthType.GUEST,
                    borderColor = MaterialTheme.colorScheme.primary,
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    onClick = { onAction(LoginHomeAction.LoginAction(oAuthType = it)) }
                )
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
        // The footer's onTos slot opens the TOS terms. PP and TOU each have their own callback.
        LoginHomeFooter(
            onPP = { onAction(LoginHomeAction.TermsAction(termType = TermsType.PP)) },
            onTos = { onAction(LoginHomeAction.TermsAction(termType = TermsType.TOS)) },
            onTou = { onAction(LoginHomeAction.TermsAction(termType = TermsType.TOU)) }
        )
        // This trailing 20 dp belongs to the centered group, so it shifts the visible content up
        // by half that, 10 dp.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
