/*
 * asString resolves the text only when a Context is at hand, so a view model can build it without
 * one.
 */
package com.fendavo.sdk.presentation.util

import android.content.Context
import androidx.annotation.StringRes
import kotlinx.serialization.Serializable

/**
 * A text shown to the user: written out, or a string resource with its format arguments.
 * Serializable because it travels inside navigation routes.
 */
@Serializable
sealed class StringValue {
    @Serializable
    data class DynamicString(val value: String) : StringValue()

    /**
     * A plain class, not a data class, so two resources with the same id and arguments are not
     * equal.
     */
    @Serializable
    class StringResource(@StringRes val resId: Int, val formatArgs: Array<String> = emptyArray()) : StringValue()

    @Serializable
    data object Empty : StringValue()

    fun asString(context: Context): String = when (this) {
        is DynamicString -> value
        is StringResource -> context.getString(resId, *formatArgs)
        Empty -> ""
    }
}
