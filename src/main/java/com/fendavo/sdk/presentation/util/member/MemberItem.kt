/*
 * A factory function named like the interface lets previews write MemberItem(text) as if calling a
 * constructor.
 */
package com.fendavo.sdk.presentation.util.member

import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.UiText

/**
 * An entry of a member list: its label and an optional icon.
 */
interface MemberItem {
    val text: StringValue
    val iconRes: Int?
}

/**
 * A free-standing entry, as the item previews build it.
 */
fun MemberItem(text: UiText, iconRes: Int? = null): MemberItem = object : MemberItem {
    // Converted once, when the entry is made.
    override val text: StringValue = text.toStringValue()
    override val iconRes: Int? = iconRes
}
