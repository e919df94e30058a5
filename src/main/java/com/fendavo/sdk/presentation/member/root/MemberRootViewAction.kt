/*
 * Actions of the member root page: a tapped menu entry with its MemberMethod, or Exit.
 */
package com.fendavo.sdk.presentation.member.root

import com.fendavo.sdk.presentation.util.member.MemberMethod

sealed class MemberRootViewAction {
    /** A menu entry was tapped. */
    class OnMemberClick(val method: MemberMethod) : MemberRootViewAction()

    object Exit : MemberRootViewAction()
}
