/*
 * Forwards each token string it receives to the shared receiver, labelled as TokenType.Google.
 */
package com.fendavo.sdk.ui.until.component.tokenview

import com.fendavo.sdk.ui.until.component.TokenType

internal class GoogleTokenCallback(
    private val onReceiveToken: (String, TokenType) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        onReceiveToken(token, TokenType.Google)
    }
}
