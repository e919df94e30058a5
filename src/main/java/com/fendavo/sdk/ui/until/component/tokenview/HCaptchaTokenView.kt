/*
 * Shows an hCaptcha challenge and hands the solved token to the caller as TokenType.HCaptcha. The
 * challenge sits under a key on reloadCount, so each increment, from reloadWebView or the refresh
 * button, discards the old widget and builds a new one. A failure, or 30 seconds without a token,
 * reveals an error hint and a refresh button, and a success hides them and removes the challenge.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.hcaptcha.sdk.HCaptchaCompose
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaResponse
import com.hcaptcha.sdk.HCaptchaSize
import com.fendavo.sdk.R
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.ui.until.component.ErrorHintText
import com.fendavo.sdk.ui.until.component.RefreshButton
import com.fendavo.sdk.ui.until.component.TokenType
import com.orhanobut.logger.Logger

import kotlinx.coroutines.delay

@Composable
fun HCaptchaTokenView(
    modifier: Modifier = Modifier,
    onReceiveToken: (String, TokenType) -> Unit,
    reloadWebView: Int = 0,
    onFailCall: () -> Unit = {},
) {
    // Key for the challenge subtree, so every increment recreates HCaptchaCompose.
    val reloadCount = remember { mutableIntStateOf(0) }

    var countDown = remember { mutableIntStateOf(0) }
    var isCountingDown by remember { mutableStateOf(false) }
    var isFreshShow by remember { mutableStateOf(false) }
    // While true, the challenge is not composed and the hint and button stay hidden, until
    // reloadWebView changes.
    var hasToken by remember { mutableStateOf(false) }
    // Keyed on isFreshShow itself, so the first run flips it to true after 30 seconds and the
    // restart that follows only sets the same value again.
    LaunchedEffect(isFreshShow) {
        delay(30000L)
        isFreshShow = true
    }

    LaunchedEffect(isCountingDown) {
        if (isCountingDown) {
            // Counts 9 down to 0, one step per second, so the cooldown lasts about ten seconds
            // before isCountingDown resets.
            for (i in (1..10).reversed()) {
                countDown.intValue = i - 1
                delay(1000L)
            }
            isCountingDown = false
        }
    }

    // Also runs on first composition, so reloadCount is 1 before the first challenge is shown.
    LaunchedEffect(reloadWebView) {
        Logger.d("HCaptchaTokenView reloadWebView: $reloadWebView")
        reloadCount.intValue++
        hasToken = false
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AnimatedVisibility(
            visible = isFreshShow && !hasToken,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            ErrorHintText(
                Modifier
                    .padding(horizontal = 12.dp)
                    .align(Alignment.CenterHorizontally),
                stringResource(R.string.common_fail_verfiy), TextAlign.Center

            )

        }
        AnimatedVisibility(isFreshShow && !hasToken) {
            // A tap reloads the challenge and starts the countdown.
            RefreshButton(isCountingDown, countDown.intValue, 12.dp) {
                ++reloadCount.intValue
                isCountingDown = true
            }
        }


        AnimatedVisibility(
            hasToken
        ) {

        }
        key(reloadCount.intValue) {
            //这里重写加载税第三方的图
            if (!hasToken) {
                // A new config is built each time the key changes.
                val config = HCaptchaConfig.builder()
                    .siteKey(ApiConfig.hCaptchaKey)
                    .size(HCaptchaSize.NORMAL)
                    .build()
                HCaptchaCompose(
                    config = config
                ){
                    when (it){
                        is HCaptchaResponse.Success -> {
                            Logger.d("HCaptchaResponse Success")

                            // The token is reported before hasToken removes the challenge.
                            onReceiveToken(it.token, TokenType.HCaptcha)
                            hasToken = true
                        }

                        is HCaptchaResponse.Failure -> {
                            Logger.d("HCaptchaResponse Failure")
                            // Shows the hint and refresh button at once instead of waiting out the
                            // 30-second timer.
                            isFreshShow = true
                            onFailCall()
                        }
                        is HCaptchaResponse.Event -> {
                            Logger.d("HCaptchaResponse Event ${it.event}")
                        }

                    }
                }
            }
        }
    }

}
