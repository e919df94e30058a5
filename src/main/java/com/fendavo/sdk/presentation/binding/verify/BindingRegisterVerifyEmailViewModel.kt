/*
 * Handles the e-mail verification page that follows registering a new account during binding.
 * Unlike the login variant, it holds a snapshot state that starts with a default
 * VerifyEmailViewState and is filled only when the page calls init, which reads the stored login
 * result once. Back pops the page, host and register failures go to the binding result page, and
 * success shows a RegisterSuccess result instead of a bound route.
 */
package com.fendavo.sdk.presentation.binding.verify

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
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
 * Verifies the e-mail of the account just registered to bind the guest; a verified e-mail shows
 * RegisterSuccess.
 */
class BindingRegisterVerifyEmailViewModel(
    private val navigationManager: BindingNavigationManager = BindingNavigationManager,
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
) : VerifyEmailViewModel() {
    /**
     * Only init writes this holder; the public state below is its read-only view, so the page
     * cannot change the e-mail itself.
     */
    private val _state = mutableStateOf(VerifyEmailViewState())
    val state: State<VerifyEmailViewState> = _state

    /** Fills in the e-mail of the stored login (the new account). */
    fun init() {
        // This takes a single snapshot: a later change to the stored login is not picked up unless
        // init runs again. A missing login or a null e-mail yields an empty address.
        _state.value = VerifyEmailViewState(getLoginResultUseCase.execute()?.email.orEmpty())
    }

    override fun back() = navigationManager.navigate(BindingNavigationDirections.back)

    override fun hostFail() = navigationManager.navigate(
        BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.HostFail(StringValue.StringResource(R.string.common_fail_verfiy)))
    )

    override fun onFail(exception: HornyException) = navigationManager.navigate(
        BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.RegisterFail(exception.toStringValue()))
    )

    override fun onVerified() = navigationManager.navigate(
        BindingNavigationDirections.BindingResult.bindingResult(ViewResult.Binding.RegisterSuccess(StringValue.StringResource(R.string.register_success_text)))
    )
}
