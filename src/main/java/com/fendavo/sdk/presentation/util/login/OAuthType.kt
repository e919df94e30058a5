/*
 * Enumerates the login options, each pairing a numeric id, a label and icon shown through
 * LoginItem, and the AuthKind it selects; @Serializable lets an entry be passed as serialized
 * data.
 */
package com.fendavo.sdk.presentation.util.login

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.util.StringValue

import kotlinx.serialization.Serializable

@Serializable
enum class OAuthType(
    val id: Int = 0,
    override val text: StringValue,
    override val iconRes: Int,
    val authKind: AuthKind
) : LoginItem {
    QOO(2, StringValue.StringResource(R.string.login_qoo_btn), R.drawable.ic_cela_qoo, AuthKind.QOO),
    HORNY(1, StringValue.StringResource(R.string.home_login_btn), R.drawable.ic_cela_login, AuthKind.HORNY),
    /**
     * GUEST has no AuthKind of its own and maps to UNKNOWN.
     */
    GUEST(0, StringValue.StringResource(R.string.home_guest_btn), R.drawable.ic_cela_guest, AuthKind.UNKNOWN),
}
