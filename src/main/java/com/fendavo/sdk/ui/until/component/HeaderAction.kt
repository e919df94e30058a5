/*
 * Sealed, so a when over both objects covers every tap.
 */
package com.fendavo.sdk.ui.until.component

/**
 * Taps on a Header: its back button or its title.
 */
sealed class HeaderAction {
    object BackAction : HeaderAction()
    object TitleClickAction : HeaderAction()
}
