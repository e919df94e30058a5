/*
 * The answers of a yes/no page that is guarded by a captcha: no, yes with its token, or a request
 * to reload.
 */
package com.fendavo.sdk.presentation.util.yesno

import com.fendavo.sdk.ui.until.component.TokenType

sealed class YesNoWithTokenViewAction {
    class NoClickAction : YesNoWithTokenViewAction()

    /**
     * Yes carries the captcha token that confirms it.
     */
    class YesClickAction(val token: String, val tokenType: TokenType) : YesNoWithTokenViewAction()

    /**
     * The captcha page failed to load and is being reloaded.
     */
    class ReloadTokenViewAction : YesNoWithTokenViewAction()
}
