/*
 * A chrome client that consumes page console messages by returning true, marking each one as
 * handled.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

internal class ConsoleLogChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return true
    }
}
