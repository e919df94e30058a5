/*
 * The two answers of a yes/no page, with no data attached.
 */
package com.fendavo.sdk.presentation.util.yesno

sealed class YesNoViewAction {
    class NoClickAction : YesNoViewAction()
    class YesClickAction : YesNoViewAction()
}
