/*
 * Lists the policy documents offered as menu items, each giving a label resource through
 * MemberItem.
 */
package com.fendavo.sdk.presentation.util.polices

import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.member.MemberItem

enum class PolicesMemberItem(
    override val text: StringValue,
    override val iconRes : Int? = null,
) : MemberItem {
    PP(StringValue.StringResource(R.string.member_privacy_policy_btn)),
    TOS(StringValue.StringResource(R.string.member_term_user_btn)),
    TOU(StringValue.StringResource(R.string.member_hcoin_terms_btn)),
}
