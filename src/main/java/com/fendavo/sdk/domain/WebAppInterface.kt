/*
 * Turns the page script's two calls into the Kotlin callbacks given by the screen that hosts the
 * page.
 */
package com.fendavo.sdk.domain

import android.webkit.JavascriptInterface

/**
 * The JavaScript bridge of a captcha check page: the page calls onToken(token) when the check
 * passes and onFail() when it does not.
 */
class WebAppInterface(
    private val tokenCallback: (String) -> Unit,
    private val failCallback: () -> Unit,
) {
    /**
     * Page script can reach only methods carrying this annotation. The callbacks run on the
     * WebView's JavaScript bridge thread, not the main thread.
     */
    @JavascriptInterface
    fun onToken(token: String) = tokenCallback(token)

    @JavascriptInterface
    fun onFail() = failCallback()
}
