/*
 * The choices on the binding home page. BindingHomeViewModel.submitAction turns each into one
 * navigation.
 */
package com.fendavo.sdk.presentation.binding.home

import com.fendavo.sdk.presentation.util.TermsType

sealed class BindingHomeAction {
    /** Bind to an existing account by logging in to it. */
    object LoginAction : BindingHomeAction()

    /** Bind to a new account by registering it. */
    object RegisterAction : BindingHomeAction()

    /**
     * termType chooses which of the three terms pages opens.
     */
    data class TermsAction(val termType: TermsType) : BindingHomeAction()

    /** Leave without binding. */
    object CancelAction : BindingHomeAction()
}
