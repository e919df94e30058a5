/*
 * Immutable token state; defaults mean no failure, an empty token, HCaptcha, and zero retries.
 */
package com.fendavo.sdk.ui.until.component

data class TokenState(
    val tokenFail: Boolean = false,
    val token: String = "",
    val tokenType: TokenType = TokenType.HCaptcha,
    val reTryWebView: Int = 0
)
