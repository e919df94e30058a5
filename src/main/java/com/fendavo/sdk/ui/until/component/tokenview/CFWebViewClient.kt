/*
 * Watches a WebView's page loads and load failures. A finished URL containing "#refresh" makes it
 * reload cfUrl. An HTTP or network error whose request URL contains Config.apiConfig.cfCheckUrl
 * calls onHostFail. The isHostError latch makes repeated failures report only once.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fendavo.sdk.config.Config
import com.orhanobut.logger.Logger

/**
 * CloudFlare WebView客户端，处理错误和重定向
 */
internal class CFWebViewClient(
    private val webView: WebView,
    private val cfUrl: String,
    private val onHostFail: () -> Unit
) : WebViewClient() {
    /**
     * Set on the first matching error and never cleared inside this class, so later matching
     * errors stay silent unless something resets it.
     */
    var isHostError = false
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url?.contains("#refresh") == true) {
            Logger.d("onPageFinished  refresh url: $url")
            webView.loadUrl(cfUrl)
        }
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Errors that carry no request URL are ignored without logging.
        val url = request?.url ?: return
        handHostError(url.toString())
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        val url = request?.url ?: return
        handHostError(url.toString())
    }

    private fun handHostError(url: String) {
        Logger.d("handHostError url: $url")
        if (isHostError) {
            return
        }
        if (url.contains(Config.apiConfig.cfCheckUrl)) {
            isHostError = true
            onHostFail()
        }
    }
}
