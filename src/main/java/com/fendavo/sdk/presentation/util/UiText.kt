/*
 * Resource-only text that toStringValue turns into a StringResource with no format arguments.
 */
package com.fendavo.sdk.presentation.util

/**
 * A text given only by a string resource, as the item previews build it.
 */
sealed class UiText {
    data class StringRes(@androidx.annotation.StringRes val resId: Int) : UiText()

    fun toStringValue(): StringValue = when (this) {
        is StringRes -> StringValue.StringResource(resId)
    }
}
