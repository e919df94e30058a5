/*
 * Lists the member menu entries, each supplying a label and an icon resource through MemberItem.
 */
package com.fendavo.sdk.presentation.util.member

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue

enum class MemberMethod(
    override val text: StringValue,
    override val iconRes: Int
) : MemberItem {
    BINDING_ACCOUNT(StringValue.StringResource(R.string.member_binding_account_btn), R.drawable.ic_cela_bind),
    SERVICE(StringValue.StringResource(R.string.member_service_btn), R.drawable.ic_cela_phone),
    DEPOSIT(StringValue.StringResource(R.string.member_deposit_btn), R.drawable.ic_cela_wallet),
    POLICES(StringValue.StringResource(R.string.member_polices_btn), R.drawable.ic_cela_terms),
    /**
     * Unlike the other entries, HOME uses a fixed literal label instead of a string resource, so
     * its text does not vary with the app's resources.
     */
    HOME(StringValue.DynamicString("PlayHorny"), R.drawable.ic_cela_home),
}
