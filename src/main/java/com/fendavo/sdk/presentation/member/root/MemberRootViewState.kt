package com.fendavo.sdk.presentation.member.root

/**
 * The member root page: whose account is shown, which sets the head and the menu.
 */
data class MemberRootViewState(
    val status: MemberStatus = MemberStatus.LoggedIn(),
)
