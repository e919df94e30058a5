package com.fendavo.sdk.ui.until.component

import com.fendavo.sdk.presentation.util.StringValue

/**
 * An option shown by SelectorTextButton.
 */
interface SelectButton {
    val displayText: StringValue
}
