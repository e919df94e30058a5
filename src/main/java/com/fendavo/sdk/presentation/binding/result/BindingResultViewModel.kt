/*
 * Turns each binding-flow result (bind, register, password-forget and host outcomes) into a result
 * screen, then turns that screen's taps or countdown end into navigation. initState picks a
 * builder by result subtype, and each builder calls setState with a ResultScreenState that wraps
 * the original result together with a layout. The buttons and countdown in these layouts only call
 * submitAction with OnPosAction or OnNegAction. processPosClick and processNegClick then map a
 * ViewResult to a destination on the injected navigation manager. As a result, the same subtype
 * decides both what is shown and where each action leads, and the two mappings must be kept in
 * step.
 */
package com.fendavo.sdk.presentation.binding.result

import com.fendavo.sdk.R
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultAction
import com.fendavo.sdk.presentation.util.result.ResultScreenState
import com.fendavo.sdk.presentation.util.result.ResultViewModel
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import com.fendavo.sdk.presentation.util.unity.UnityResult
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType

/**
 * The manager defaults to the shared BindingNavigationManager object, so callers only pass one to
 * send navigation somewhere else.
 */
class BindingResultViewModel(private val navigationManager: BindingNavigationManager = BindingNavigationManager) : ResultViewModel() {

    override fun initState(result: ViewResult) {
        // RegisterFail and HostFail share one layout. A non-Binding result, or a Binding subtype
        // not listed here, falls to else and sets no state, so any earlier state stays on screen.
        when (result) {
            is ViewResult.Binding.BindingFail -> setBindingFailState(result)
            is ViewResult.Binding.BindingSuccess -> setBindingSuccessState(result)
            is ViewResult.Binding.RegisterFail,
            is ViewResult.Binding.HostFail,
            -> setOneMessageFailState(result)
            is ViewResult.Binding.RegisterSuccess -> setRegisterSuccessState(result)
            is ViewResult.Binding.ForgetFail -> setForgetFailState(result)
            is ViewResult.Binding.ForgetSuccess -> setForgetSuccessState(result)
            else -> Unit
        }
    }

    /**
     * Positive tap here leads to backLogin via processPosClick, not to a plain back step like the
     * failure screens.
     */
    private fun setForgetSuccessState(result: ViewResult.Binding.ForgetSuccess) {
        setState(
            ResultScreenState(
                result,
                ResultViewState.OneMessage(
                    HeaderType.Forget(false),
                    result.msg,
                    buttonPos = Button(StringValue.StringResource(R.string.forgot_password_send_success_btn), type = ButtonType.Holo) { submitAction(
                        ResultAction.OnPosAction) },
                    bottomHint = StringValue.StringResource(R.string.forgot_password_send_success_hint),
                )
            )
        )
    }

    /**
     * Uses the same header and hint as the success screen but a back label and the warning icon,
     * and its positive tap goes back one step.
     */
    private fun setForgetFailState(result: ViewResult.Binding.ForgetFail) {
        setState(
            ResultScreenState(
                result,
                ResultViewState.OneMessage(
                    HeaderType.Forget(false),
                    result.msg,
                    buttonPos = Button(StringValue.StringResource(R.string.common_back_btn), type = ButtonType.Holo) { submitAction(
                        ResultAction.OnPosAction) },
                    bottomHint = StringValue.StringResource(R.string.forgot_password_send_success_hint),
                    iconRes = R.drawable.ic_cela_warning,
                )
            )
        )
    }

    /**
     * The countdown starts at 3. When it runs out, countDownAction submits OnPosAction, which
     * processPosClick turns into a return to Unity with OnBackToUnityResult, so the user leaves
     * without tapping.
     */
    private fun setRegisterSuccessState(result: ViewResult.Binding.RegisterSuccess) {
        setState(
            ResultScreenState(
                result,
                ResultViewState.CountDownInText(
                    HeaderType.Register(false),
                    result.msg,
                    countDownText = StringValue.StringResource(R.string.common_count_down_back_text),
                    countDownAction = { submitAction(ResultAction.OnPosAction) },
                    countDown = 3,
                    bottomHint = StringValue.StringResource(R.string.binding_confirm_hint),
                )))
    }

    /**
     * Takes the general Binding type because it serves both RegisterFail and HostFail, which both
     * get the Register header. Their positive taps still differ: RegisterFail goes back, while
     * HostFail goes to backRoot.
     */
    private fun setOneMessageFailState(result: ViewResult.Binding) {
        setState(
            ResultScreenState(
                result,
                ResultViewState.OneMessage(
                    HeaderType.Register(false),
                    result.msg,
                    buttonPos = Button(StringValue.StringResource(R.string.common_back_btn), type = ButtonType.Holo) { submitAction(
                        ResultAction.OnPosAction) },
                    iconRes = R.drawable.ic_cela_warning,
                )
            )
        )
    }

    /**
     * Matches the register success screen, counting down from 3 and returning to Unity, but uses
     * the Binding.Root header and has no bottom hint.
     */
    private fun setBindingSuccessState(result: ViewResult.Binding.BindingSuccess) {
        setState(
            ResultScreenState(
                result,
                ResultViewState.CountDownInText(
                    HeaderType.Binding.Root(false),
                    result.msg,
                    countDownText = StringValue.StringResource(R.string.common_count_down_back_text),
                    countDownAction = { submitAction(ResultAction.OnPosAction) },
                    countDown = 3,
                )))
    }

    /**
     * This is the only layout with a negative button, so it is the only source of OnNegAction.
     * Retry is the Normal positive button, which just navigates back; the Holo back button is
     * negative.
     */
    private fun setBindingFailState(result: ViewResult.Binding.BindingFail) {
        setState(
            ResultScreenState(
                result,
                ResultViewState.TwoButton(
                    HeaderType.Binding.Root(false),
                    result.msg,
                    buttonPos = Button(
                        StringValue.StringResource(R.string.binding_retry_btn),
                        type = ButtonType.Normal,
                        onClick = { submitAction(ResultAction.OnPosAction) }
                    ),
                    buttonNeg = Button(
                        StringValue.StringResource(R.string.binding_back_btn),
                        type = ButtonType.Holo,
                        onClick = { submitAction(ResultAction.OnNegAction) }
                    ),
                    iconRes = R.drawable.ic_cela_warning,
                )
            ))
    }

    /**
     * Success results exit to Unity, and failures except HostFail step back one screen. Null or
     * unlisted results do nothing.
     */
    override fun processPosClick(viewResult: ViewResult?) {
        when (viewResult) {
            is ViewResult.Binding.BindingFail,
            is ViewResult.Binding.RegisterFail,
            is ViewResult.Binding.ForgetFail,
            -> navigationManager.navigate(BindingNavigationDirections.back)

            is ViewResult.Binding.BindingSuccess,
            is ViewResult.Binding.RegisterSuccess,
            -> navigationManager.navigate(
                BindingNavigationDirections.Unity.result(
                    UnityResult.OnBackToUnityResult,
                ))

            is ViewResult.Binding.ForgetSuccess -> navigationManager.navigate(BindingNavigationDirections.backLogin)
            is ViewResult.Binding.HostFail -> navigationManager.navigate(BindingNavigationDirections.backRoot)
            else -> Unit
        }
    }

    override fun processNegClick(viewResult: ViewResult?) {
        // Every result other than BindingFail, including null, returns here without navigating.
        if (viewResult !is ViewResult.Binding) return
        if (viewResult !is ViewResult.Binding.BindingFail) return
        // Leaving a failed binding ends the Unity activity flow with an error finish action
        // carrying CANCEL_BINDING, rather than the plain back-to-Unity result used on success.
        navigationManager.navigate(BindingNavigationDirections.Unity.result(
            UnityResult.OnUnityActivityActionResult(UnityActivityAction.OnErrorFinishAction(HornyException.CANCEL_BINDING)),
        ))
    }

}
