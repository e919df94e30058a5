/*
 * Login buttons always have an icon: iconRes is a non-null resource id, unlike MemberItem's.
 */
package com.fendavo.sdk.presentation.util.login

import com.fendavo.sdk.presentation.util.StringValue

/**
 * A login method shown as a button: its label and icon.
 */
interface LoginItem {
    val text: StringValue
    val iconRes: Int
}
