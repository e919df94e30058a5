/*
 * Shows one captcha widget chosen by token type and passes the caller's callbacks through to it.
 * The widget sits centred in a top-aligned Column, and a 20dp Spacer is emitted after that Column.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.component.TokenType

/**
 * Only the CloudFlare branch receives onHostFail, so HCaptcha never calls it; reloadWebView goes
 * to both branches unchanged.
 */
@Composable
fun TokenView(modifier: Modifier = Modifier,
              type : TokenType = Config.tokenType,
              reloadWebView : Int = 0,
              onReceiveToken : (String, TokenType) -> Unit,
              onFailCall : () -> Unit = {},
              onHostFail : () -> Unit){
    Column(modifier = modifier,
        verticalArrangement  = Arrangement.Top,
        horizontalAlignment = Alignment.Start ){
        // Only HCaptcha takes this branch; every other TokenType value falls through to
        // CloudFlareWebView.
        if(type == TokenType.HCaptcha){
            HCaptchaTokenView(modifier = Modifier.align(Alignment.CenterHorizontally),
                onReceiveToken = onReceiveToken ,
                reloadWebView = reloadWebView,
                onFailCall = onFailCall)
        } else {
            // Each remember is keyed on its callback, so the wrapping lambda stays the same object
            // across recompositions until the caller passes a different callback instance.
            CloudFlareWebView(modifier = Modifier.align(Alignment.CenterHorizontally),
                onReceiveToken = remember(onReceiveToken) {
                    { token: String, tokenType: TokenType -> onReceiveToken(token, tokenType) }
                },
                reloadWebView = reloadWebView,
                onFailCall = remember(onFailCall) { { onFailCall() } },
                onHostFail = remember(onHostFail) { { onHostFail() } })
        }
    }
    // This Spacer sits outside the Column, so it goes into the parent layout after the Column, not
    // inside it.
    Spacer(modifier =Modifier.height(20.dp))
}

/**
 * Both previews render at 380dp wide, in light and dark mode, but the themed body is empty, so
 * only the background shows.
 */
@Preview(showBackground = true, widthDp = 380, name = "Light Mode")
@Preview(
    showBackground = true, widthDp = 380,
    uiMode = UI_MODE_NIGHT_YES, name = "Dark Mode"
)
@Composable
fun PreviewTokenView(){
    HornySDKTheme() {
    }
}
