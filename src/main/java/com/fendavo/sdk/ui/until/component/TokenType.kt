/*
 * Closed set of token sources, where each case is a stateless singleton object.
 */
package com.fendavo.sdk.ui.until.component

sealed class TokenType {
    object HCaptcha: TokenType()
    object Google: TokenType()
    object CF: TokenType()
}
