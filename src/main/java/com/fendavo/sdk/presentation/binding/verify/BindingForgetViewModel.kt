/*
 * Routes the outcomes of the binding flow's forgot-password page through BindingNavigationManager,
 * filling the hooks that ForgetViewModel declares. Each outcome becomes exactly one navigation
 * command. Back pops the page. A host check failure, a failed reset and a successful reset all
 * open the binding result page, each with its own ViewResult.Binding variant carrying the message
 * to show.
 */
package com.fendavo.sdk.presentation.binding.verify

import com.fendavo.sdk.R
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.verify.ForgetViewModel

/**
 * The forgot-password page of the binding flow: a reset shows ForgetSuccess (back to the login
 * page), a failure ForgetFail.
 */
class BindingForgetViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager,
) : ForgetViewModel() {
    override fun back() = navigationManager.navigate(BindingNavigationDirections.back)

    override fun hostFail() = navigationManager.navigate(
        BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.HostFail(StringValue.StringResource(R.string.common_fail_verfiy)))
    )

    /**
     * The message is built from the exception by toStringValue, not taken from a fixed resource as
     * the other two results are.
     */
    override fun onFail(exception: HornyException) = navigationManager.navigate(
        BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.ForgetFail(exception.toStringValue()))
    )

    override fun onReset() = navigationManager.navigate(
        BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.ForgetSuccess(StringValue.StringResource(R.string.forgot_password_reset_success_text)))
    )
}
