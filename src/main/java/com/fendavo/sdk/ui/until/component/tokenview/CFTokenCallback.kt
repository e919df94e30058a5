/*
 * Adapts a one-string token callback to the two-argument receiver, tagging every token it forwards
 * as TokenType.CF.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import com.fendavo.sdk.ui.until.component.TokenType

/**
 * CloudFlare WebView回调，处理收到的token
 */
internal class CFTokenCallback(private val onReceiveToken: (String, TokenType) -> Unit) :
    (String) -> Unit {
    override fun invoke(token: String) {
        onReceiveToken(token, TokenType.CF)
    }
}
