/*
 * Shows a deposit page in an Android WebView inside Compose, choosing the layout by orientation.
 * DepositWebScreen wraps the web view under a logo header with a back button in portrait, and
 * shows it alone in landscape. DepositWebView builds the WebView once, wires in a
 * DepositWebViewClient that reports DepositWebViewAction events, and either loads a URL or loads a
 * local page that defines openPayment. buildJavaScriptFunctionCall produces a javascript: URL that
 * calls such a page function with an action URL and a JSON parameter object.
 */
package com.fendavo.sdk.ui.deposit.web

import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewAction
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewClient
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.ui.portrait.LogoNavigationHeader
import com.fendavo.sdk.ui.theme.color10
import com.fendavo.sdk.ui.until.isPortrait
import org.json.JSONObject

/**
 * Only the portrait branch pads for the display cutout and adds the header, whose back button
 * navigates back through DepositNavigationManager.
 */
@Composable
internal fun DepositWebScreen(
    depositResultItem: WebViewDepositItem,
    onWebViewAction: (DepositWebViewAction) -> Unit
) = if (isPortrait()) {
    Column(
        modifier = Modifier.fillMaxSize().background(color10).windowInsetsPadding(WindowInsets.displayCutout),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LogoNavigationHeader(
            showBack = true,
            onBack = {
                DepositNavigationManager.navigate(DepositNavigationDirections.back)
            },
        ).NavigateBar(true)
        // weight(1f) gives the web view all height left under the header.
        DepositWebView(
            modifier = Modifier.weight(1f),
            depositResultItem = depositResultItem,
            onWebViewAction = onWebViewAction
        )
    }
} else {
    DepositWebView(
        depositResultItem = depositResultItem,
        onWebViewAction = onWebViewAction
    )
}

@Composable
private fun DepositWebView(
    modifier: Modifier = Modifier,
    depositResultItem: WebViewDepositItem,
    onWebViewAction: (DepositWebViewAction) -> Unit
) {
    WebView.setWebContentsDebuggingEnabled(Config.isDebug)
    // The client gets the item and callback, so page navigation is turned into actions by
    // DepositWebViewClient, not by this composable.
    val client = DepositWebViewClient(depositResultItem, onWebViewAction)
    // Swallows page console output
    val webChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(message: ConsoleMessage): Boolean {
            return true
        }
    }

    // The factory runs once per view and update is empty, so a new depositResultItem on
    // recomposition does not reload the page.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                this.webChromeClient = object : WebChromeClient() {}
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                webViewClient = client
                this.webChromeClient = webChromeClient

                with(settings) {
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    allowFileAccess = false
                    // Without a window handler, a new window or new-tab link opens in this view.
                    setSupportMultipleWindows(false)
                    domStorageEnabled = true
                    loadWithOverviewMode = true
                    // Compatibility mode lets the WebView load some insecure subresources on HTTPS
                    // pages instead of blocking all of them.
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                // URL and OEN URL items are loaded directly; any other item gets the local
                // openPayment page.
                when (depositResultItem.item) {
                    is DepositResultItem.WebItem.URLItem, is DepositResultItem.WebItem.OENURLItem -> {
                        // Cache (including disk files), history and form data are cleared before
                        // loading, so state from an earlier page does not carry into this deposit.
                        clearCache(true)
                        clearHistory()
                        clearFormData()

                        // Non-production OEN pages sit behind basic auth
                        if (Config.apiConfig.id != ApiConfig.Production.id &&
                            depositResultItem.item is DepositResultItem.WebItem.OENURLItem) {
                            // The replacement puts credentials in the URL's user-info part, so the
                            // server sees them on the first request.
                            loadUrl(depositResultItem.item.url.replace("https://", "https://USERNAME:PASSWORD@"))
                        } else {
                            loadUrl(depositResultItem.item.url)
                        }
                    }
                    else -> {
                        clearCache(true)
                        clearHistory()
                        clearFormData()

                        // loadData has no base URL, so the local page gets an opaque origin.
                        loadData(generateHtmlWithOpenPaymentFunction(), "text/html", "UTF-8")
                    }
                }
            }
        },
        modifier = modifier.fillMaxSize(),
        update = { }
    )
}

/**
 * openPayment builds a hidden POST form with one field per own key of params, appends it to the
 * empty body and submits it, so the WebView navigates to action with those fields.
 */
fun generateHtmlWithOpenPaymentFunction() = """
<html>
<head>
    <script>
        function openPayment(action, params) {
            var form = document.createElement("form");
            form.setAttribute("method", "post");
            form.setAttribute("action", action);

            for (var key in params) {
                if (params.hasOwnProperty(key)) {
                    var hiddenField = document.createElement("input");
                    hiddenField.setAttribute("type", "hidden");
                    hiddenField.setAttribute("name", key);
                    hiddenField.setAttribute("value", params[key]);

                    form.appendChild(hiddenField);
                }
            }
            document.body.appendChild(form);
            form.submit();
        }
    </script>
</head>
<body>
</body>
</html>
""".trimIndent()

/**
 * With functionName "openPayment", actionUrl "a" and params {"x": 1}, the result calls
 * openPayment("a", {"x": 1}) inside an immediately run function.
 */
fun buildJavaScriptFunctionCall(functionName: String, actionUrl: String, params: Map<String, Any>): String {
    // toString(4) pretty-prints the JSON with four-space indentation, which is valid as a
    // JavaScript object literal.
    val jsonParams = JSONObject(params).toString(4)

    return """
        javascript:(function() {
            ${functionName}(${JSONObject.quote(actionUrl)}, $jsonParams);
        })();
    """
}
