/*
 * Handles the e-mail verification page that follows logging in to an existing account during
 * binding, filling the hooks VerifyEmailViewModel declares. The address comes from the stored
 * login result. Each outcome turns into one BindingNavigationManager command: back, a host or bind
 * failure on the result page, or the finished bind through BindingNavigationDirections.bound.
 * isTakeOver has to be set before verification completes, because onVerified passes it on.
 */
package com.fendavo.sdk.presentation.binding.verify

import androidx.compose.runtime.State
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.verify.VerifyEmailViewModel
import com.fendavo.sdk.presentation.util.verify.VerifyEmailViewState

/**
 * Verifies the e-mail of the account just logged in to and bound; the verified bind is finished as
 * BindingLoginViewModel finishes one.
 */
class BindingLoginVerifyEmailViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager,
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
) : VerifyEmailViewModel() {
    /** Set by the page from BindingActivity's take-over extra. */
    var isTakeOver: Boolean = false

    /** The e-mail of the stored login, read whenever the page composes. */
    val state: State<VerifyEmailViewState> = object : State<VerifyEmailViewState> {
        // A hand-made State with no snapshot value behind it, so every read calls the use case
        // again and nothing is cached here. A missing login or a null e-mail gives an empty
        // address.
        override val value get() = VerifyEmailViewState(getLoginResultUseCase.execute()?.email.orEmpty())
    }

    override fun back() = navigationManager.navigate(BindingNavigationDirections.back)

    override fun hostFail() = navigationManager.navigate(
        BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.HostFail(StringValue.StringResource(R.string.common_fail_verfiy)))
    )

    override fun onFail(exception: HornyException) = navigationManager.navigate(
        BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.BindingFail(exception.toStringValue()))
    )

    /**
     * isTakeOver is read at the moment verification succeeds, so the value the page set after
     * construction decides which bound route is taken.
     */
    override fun onVerified() = navigationManager.navigate(BindingNavigationDirections.bound(isTakeOver))
}
