/*
 * Shows a small embedded WebView that loads the configured check page and passes any token its
 * JavaScript bridges report back to the caller, with a waiting hint and a delayed refresh control
 * around it. CloudFlareWebView picks a landscape or portrait layout, and both keep the same state:
 * a 30-second timer that reveals the refresh button and help text, a 10-second cooldown after each
 * refresh, a refresh counter and a hasToken flag. BaseTokenView is keyed on the caller's
 * reloadWebView and the internal refresh counter, so changing either one builds a new WebView that
 * loads the page again.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.fendavo.sdk.R
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.domain.WebAppInterface
import com.fendavo.sdk.ui.until.isPortrait
import com.fendavo.sdk.ui.until.component.ErrorHintText
import com.fendavo.sdk.ui.until.component.RefreshButton
import com.fendavo.sdk.ui.until.component.TokenType
import com.orhanobut.logger.Logger
import kotlinx.coroutines.delay

@Composable
fun CloudFlareWebView(
    modifier: Modifier = Modifier,
    onReceiveToken: (
        token: String,
        type: TokenType,
    ) -> Unit,
    reloadWebView: Int = 0,
    onFailCall: () -> Unit = {},
    onHostFail: () -> Unit = {},
) {
    // The orientation is read on each recomposition, and the two layouts sit in different
    // branches, so a rotation drops the old layout's remembered timers and flags and starts the
    // other layout from scratch.
    if (isPortrait()) {
        PortraitTokenView(modifier, onReceiveToken, reloadWebView, onFailCall, onHostFail)
    } else {
        LandingTokenView(modifier, onReceiveToken, reloadWebView, onFailCall, onHostFail)
    }
}


@Composable
private fun LandingTokenView(
    modifier: Modifier = Modifier,
    onReceiveToken: (
        token: String,
        type: TokenType,
    ) -> Unit,
    reloadWebView: Int = 0,
    onFailCall: () -> Unit = {},
    onHostFail: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 刷新按钮
        val countDown = remember { mutableIntStateOf(0) }
        val isCountingDown = remember { mutableStateOf(false) }
        // Keyed on isCountingDown, so this effect restarts whenever the flag flips, and only the
        // true case does anything. It writes 9, 8 and so on down to 0, waiting a second after
        // each, so the cooldown lasts about ten seconds before the flag clears and the button
        // accepts taps again.
        LaunchedEffect(isCountingDown.value) {
            if (isCountingDown.value) {
                for (i in 9 downTo 0) {
                    countDown.intValue = i
                    delay(1000)
                }
                isCountingDown.value = false
            }
        }
        val isFreshShow = remember { mutableStateOf(false) }
        // After 30 seconds this sets the flag, which changes the key and relaunches the effect
        // once more. That second run only writes true again, and nothing here resets the flag, so
        // once shown it stays set even after a caller reload.
        LaunchedEffect(isFreshShow.value) {
            delay(30 * 1000)
            isFreshShow.value = true
        }
        // Only the changing value of this counter matters, because it is passed into key() in
        // BaseTokenView.
        val refreshWebView = remember { mutableIntStateOf(0) }
        // Keyed on reloadWebView, so a new caller reload value gives a fresh false flag. An
        // internal refresh does not reset it, but the button is already hidden once a token has
        // arrived.
        val hasToken = remember(reloadWebView) { mutableStateOf(false) }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // hasToken is set before forwarding so the waiting hint and refresh button hide.
            // A reload by the caller resets it.
            BaseTokenView(onReceiveToken = { token, type ->
                hasToken.value = true
                onReceiveToken.invoke(token, type)
            },
                refreshWebView = refreshWebView.intValue,
                reloadWebView = reloadWebView,
                onFailCall = onFailCall,
                onHostFail = onHostFail
            )
            // The button appears only after the 30-second delay and only while no token has come
            // in.
            AnimatedVisibility(visible = isFreshShow.value && !hasToken.value) {
                RefreshButton(
                    isCountingDown = isCountingDown.value,
                    secondsLeft = countDown.intValue,
                    onClick = {
                        if (!isCountingDown.value) {
                            // Moving the counter, for example from 0 to 1, changes the key in
                            // BaseTokenView, so the current WebView is released and a new one
                            // loads the check URL. Setting the flag starts the cooldown, and the
                            // guard above ignores taps until it ends.
                            refreshWebView.intValue += 1
                            isCountingDown.value = true
                        }
                    },
                )
            }
        }
        if (!hasToken.value) {
            ErrorHintText(
                modifier = Modifier.padding(horizontal = 12.dp),
                text = stringResource(id = R.string.common_wait_verfiy)
            )
        } else {
            // Takes the place of the waiting hint once a token arrives, so the content below still
            // has a gap.
            Spacer(modifier = Modifier.height(12.dp))
        }
        // else show error
        AnimatedVisibility(
            visible = isFreshShow.value && !hasToken.value,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            ErrorHintText(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                text = stringResource(R.string.cloudflare_refresh_btn),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Holds the same state and timers as the landscape layout, but stacks the WebView, the hints and
 * the refresh button in one centred column.
 */
@Composable
private fun PortraitTokenView(
    modifier: Modifier = Modifier,
    onReceiveToken: (
        token: String,
        type: TokenType,
    ) -> Unit,
    reloadWebView: Int = 0,
    onFailCall: () -> Unit = {},
    onHostFail: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 刷新按钮
        val countDown = remember { mutableIntStateOf(0) }
        val isCountingDown = remember { mutableStateOf(false) }
        val isFreshShow = remember { mutableStateOf(false) }
        LaunchedEffect(isFreshShow.value) {
            delay(30 * 1000)
            isFreshShow.value = true
        }

        LaunchedEffect(isCountingDown.value) {
            if (isCountingDown.value) {
                for (i in 9 downTo 0) {
                    countDown.intValue = i
                    delay(1000)
                }
                isCountingDown.value = false
            }
        }

        val refreshWebView = remember { mutableIntStateOf(0) }
        val hasToken = remember(reloadWebView) { mutableStateOf(false) }
        // This wrapper sets hasToken before forwarding the token, just as in the landscape layout.
        BaseTokenView(onReceiveToken = { token, type ->
            hasToken.value = true
            onReceiveToken.invoke(token, type)
        },
            refreshWebView = refreshWebView.intValue,
            reloadWebView = reloadWebView,
            onFailCall = onFailCall,
            onHostFail = onHostFail
        )
        if (!hasToken.value) {
            ErrorHintText(
                modifier = Modifier.padding(horizontal = 12.dp),
                text = stringResource(id = R.string.common_wait_verfiy)
            )
        } else {
            Spacer(modifier = Modifier.height(12.dp))
        }
        // else show error
        AnimatedVisibility(
            visible = isFreshShow.value && !hasToken.value,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            ErrorHintText(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                text = stringResource(R.string.cloudflare_refresh_btn),
                textAlign = TextAlign.Center
            )
        }
        // In this layout the refresh button comes below the help text, with its own top margin.
        AnimatedVisibility(visible = isFreshShow.value && !hasToken.value) {
            RefreshButton(
                isCountingDown = isCountingDown.value,
                secondsLeft = countDown.intValue,
                onClick = {
                    if (!isCountingDown.value) {
                        refreshWebView.intValue += 1
                        isCountingDown.value = true
                    }
                },
                marginTop = 12.dp
            )
        }
    }
}

@Composable
private fun BaseTokenView(
    modifier: Modifier = Modifier,
    onReceiveToken: (
        token: String,
        type: TokenType,
    ) -> Unit,
    refreshWebView: Int = 0,
    reloadWebView: Int = 0,
    onFailCall: () -> Unit = {},
    onHostFail: () -> Unit = {},
) {
    // The URL is read on each composition, but only the factory of a newly created WebView loads
    // it. The error handler compares requests against the value captured when that WebView was
    // built.
    val cfCheckUrl = Config.apiConfig.cfCheckUrl
    // recreate the WebView whenever a reload or refresh is requested
    key(reloadWebView, refreshWebView) {
        // The WebView gets a fixed size of 300 by 64 dp whatever modifier the caller passes,
        // because the modifier parameter is not used here.
        AndroidView(
            factory = { context ->
                // 创建WebView实例
                WebView(context).apply {
                    // This setting is static, so it affects every WebView in the process, not just
                    // this one.
                    WebView.setWebContentsDebuggingEnabled(Config.isDebug())
                    // 允许WebView访问第三方Cookie
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                    // Third-party cookie acceptance is a per-WebView setting, so each WebView the
                    // factory builds sets it again.
                    cookieManager.setAcceptThirdPartyCookies(this, true)

                    webChromeClient = object : WebChromeClient() {}
                    // 设置用于处理网页加载状态的WebViewClient
                    webViewClient = object : WebViewClient() {
                        override fun onReceivedError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            error: WebResourceError?
                        ) {
                            super.onReceivedError(view, request, error)
                            // The WebViewClient can report errors for subresources as well, so
                            // only a failure whose URL string exactly equals the check URL counts
                            // as a host failure. Any other request that fails is ignored here.
                            if (request?.url?.toString() == cfCheckUrl) {
                                onHostFail()
                            }
                        }
                    }
                    // 设置与WebView交互的JavaScript接口
                    settings.javaScriptEnabled = true
                    // Page scripts can reach the two bridges by the names "cloudflare" and
                    // "reCAPTCHA". Both receive the same onFailCall and differ only in which
                    // callback wraps onReceiveToken. They are added before loadUrl so that the
                    // first page load can see them.
                    addJavascriptInterface(
                        WebAppInterface(CFTokenCallback(onReceiveToken), onFailCall), "cloudflare"
                    )
                    addJavascriptInterface(
                        WebAppInterface(GoogleTokenCallback(onReceiveToken), onFailCall), "reCAPTCHA"
                    )
                    Logger.d("cfUrl: $cfCheckUrl")
                    // The load happens only inside the factory, so a later recomposition does not
                    // reload the page. Only a key change does, by creating a new WebView.
                    loadUrl(cfCheckUrl)
                }
            },
            modifier = Modifier.height(64.dp).width(300.dp),
            // the WebView a reload or refresh replaces is destroyed with its bridges
            onRelease = { it.destroy() },
        )
    }
}
