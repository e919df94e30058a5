/*
 * Events from the policies screen: going back, or choosing a policy item.
 */
package com.fendavo.sdk.presentation.util.polices

sealed class PolicesHomeAction {
    object BACK : PolicesHomeAction()
    class OnItemClick(val memberItem: PolicesMemberItem) : PolicesHomeAction()
}
