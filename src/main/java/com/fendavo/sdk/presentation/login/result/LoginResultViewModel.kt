/*
 * Builds the result screen shown after each login-flow outcome and decides where the flow goes
 * when that screen is confirmed. initState turns a ViewResult.Login subtype into a
 * ResultScreenState through setState, and every button or countdown it creates submits
 * ResultAction.OnPosAction. processPosClick takes the same subtype and sends one navigation
 * command through the injected navigation manager. Results that are not ViewResult.Login are
 * ignored by both methods, so they produce no state and no navigation. A subtype's layout in
 * initState and its destination in processPosClick must be kept in step when either changes.
 */
package com.fendavo.sdk.presentation.login.result

import com.fendavo.sdk.R
import com.fendavo.sdk.data.model.unity.LandingAction
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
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
 * The manager defaults to the LoginNavigationManager object itself, and a different instance can
 * be passed in. Every navigation this class performs goes through this one field.
 */
class LoginResultViewModel(
    private val loginNavigationManager: LoginNavigationManager = LoginNavigationManager,
) : ResultViewModel() {


    /**
     * A null result or a non-Login result falls into the else branch and does nothing. Each Login
     * subtype causes exactly one navigate call.
     */
    override fun processPosClick(viewResult: ViewResult?) {
        when (viewResult) {
            is ViewResult.Login -> {
                when (viewResult) {
                    is ViewResult.Login.LoginFail,
                    is ViewResult.Login.RegisterFail,
                    is ViewResult.Login.ForgetFail,
                    is ViewResult.Login.QooRegisterFail -> {
                        // Failures raised from a form (login, register, forget password, Qoo
                        // register) step back one destination, which returns the user to the
                        // screen they came from.
                        loginNavigationManager.navigate(LoginNavigationDirections.back)
                    }

                    is ViewResult.Login.AlreadyLogin -> {
                        // An already-logged-in result leaves the login flow. It reports an error
                        // finish to the Unity activity that carries HornyException.ALREADY_LOGIN
                        // instead of a login result.
                        loginNavigationManager.navigate(
                            LoginNavigationDirections.Unity.result(
                                UnityResult.OnUnityActivityActionResult(
                                    UnityActivityAction.OnErrorFinishAction(HornyException.ALREADY_LOGIN)
                                )
                            )
                        )
                    }

                    is ViewResult.Login.GuestTakeover -> {
                        // Works the same way as the already-login branch, but the error finish
                        // carries HornyException.GUEST_OPEN_TAKEOVER.
                        loginNavigationManager.navigate(
                            LoginNavigationDirections.Unity.result(
                                UnityResult.OnUnityActivityActionResult(
                                    UnityActivityAction.OnErrorFinishAction(HornyException.GUEST_OPEN_TAKEOVER)
                                )
                            )
                        )
                    }

                    is ViewResult.Login.RegisterSuccess -> {
                        // A successful registration is reported to Unity as a landing login result
                        // tagged LandingAction.Register.
                        loginNavigationManager.navigate(
                            LoginNavigationDirections.Unity.result(
                                UnityResult.OnUnityActivityActionResult(
                                    UnityActivityAction.OnLandingLoginResultAction(LandingAction.Register)
                                )
                            )
                        )
                    }

                    is ViewResult.Login.TakeOverSuccess -> {
                        // A successful takeover returns to Unity with OnBackToUnityResult, which
                        // carries no payload. This differs from RegisterSuccess, even though
                        // initState gives both the same countdown layout.
                        loginNavigationManager.navigate(
                            LoginNavigationDirections.Unity.result(
                                UnityResult.OnBackToUnityResult
                            )
                        )
                    }

                    is ViewResult.Login.ForgetSuccess -> {
                        // After a password reset succeeds, the flow goes back to the login
                        // destination rather than one step back.
                        loginNavigationManager.navigate(LoginNavigationDirections.backLogin)
                    }

                    is ViewResult.Login.GuestFail,
                    is ViewResult.Login.HostFail,
                    is ViewResult.Login.QooLoginFail -> {
                        // Guest, host and Qoo login failures return to the root of the login
                        // navigation. LoginFail shares their layout in initState, but it only
                        // steps back one destination.
                        loginNavigationManager.navigate(LoginNavigationDirections.backRoot)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * No layout built in initState sets a negative button. Every input, LoginFail included, is
     * therefore a no-op here.
     */
    override fun processNegClick(viewResult: ViewResult?) {
        when (viewResult) {
            is ViewResult.Login.LoginFail -> Unit // Nothing
            else -> Unit
        }
    }

    /**
     * Chooses a layout by subtype and publishes it with setState. A non-Login result leaves the
     * current state unchanged. The screen message always comes from result.msg, and every
     * interactive element submits OnPosAction, so processPosClick decides what happens next.
     */
    override fun initState(result: ViewResult) {
        when (result) {
            is ViewResult.Login -> {
                when (result) {
                    is ViewResult.Login.AlreadyLogin,
                    is ViewResult.Login.GuestTakeover -> {
                        // Already-login and guest-takeover results share one warning layout: a
                        // logo header and a single Normal OK button.
                        setState(
                            state = ResultScreenState(
                                viewResult = result,
                                uiState = ResultViewState.OneMessage(
                                    headerType = HeaderType.Logo(false),
                                    message = result.msg,
                                    buttonPos = Button(
                                        message = StringValue.StringResource(resId = R.string.common_ok_btn),
                                        type = ButtonType.Normal,
                                        onClick = { submitAction(ResultAction.OnPosAction) }
                                    ),
                                    iconRes = R.drawable.ic_cela_warning
                                )
                            )
                        )
                    }
                    is ViewResult.Login.LoginFail, is ViewResult.Login.GuestFail, is ViewResult.Login.HostFail, is ViewResult.Login.QooLoginFail -> {
                        // Login-type failures show a logo header, a warning icon and a Normal Back
                        // button. processPosClick still routes LoginFail differently from the
                        // other three subtypes.
                        setState(
                            state = ResultScreenState(
                                viewResult = result,
                                uiState = ResultViewState.OneMessage(
                                    headerType = HeaderType.Logo(false),
                                    message = result.msg,
                                    buttonPos = Button(
                                        message = StringValue.StringResource(resId = R.string.common_back_btn),
                                        type = ButtonType.Normal,
                                        onClick = { submitAction(ResultAction.OnPosAction) }
                                    ),
                                    iconRes = R.drawable.ic_cela_warning
                                )
                            )
                        )
                    }
                    is ViewResult.Login.RegisterFail, is ViewResult.Login.QooRegisterFail -> {
                        // Register failures switch to the register header and a Holo button. The
                        // button's label reuses the forgot_password_send_success_btn string
                        // resource.
                        setState(
                            state = ResultScreenState(
                                viewResult = result,
                                uiState = ResultViewState.OneMessage(
                                    headerType = HeaderType.Register(false),
                                    message = result.msg,
                                    buttonPos = Button(
                                        message = StringValue.StringResource(resId = R.string.forgot_password_send_success_btn),
                                        type = ButtonType.Holo,
                                        onClick = { submitAction(ResultAction.OnPosAction) }
                                    ),
                                    iconRes = R.drawable.ic_cela_warning
                                )
                            )
                        )
                    }
                    is ViewResult.Login.RegisterSuccess, is ViewResult.Login.TakeOverSuccess -> {
                        // There is no button in this layout. When the countdown, which starts from
                        // 3, finishes, its action submits the same OnPosAction that buttons
                        // elsewhere submit, so both success cases navigate without a tap. The
                        // register_success_hint text appears under the countdown for
                        // RegisterSuccess and for TakeOverSuccess alike.
                        setState(
                            state = ResultScreenState(
                                viewResult = result,
                                uiState = ResultViewState.CountDownInText(
                                    headerType = HeaderType.Register(false),
                                    message = result.msg,
                                    countDownText = StringValue.StringResource(resId = R.string.common_count_down_back_text),
                                    countDownAction = { submitAction(ResultAction.OnPosAction) },
                                    countDown = 3,
                                    bottomHint = StringValue.StringResource(resId = R.string.register_success_hint)
                                )
                            )
                        )
                    }
                    is ViewResult.Login.ForgetFail -> {
                        // A forget-password failure uses the forget header with a Holo Back button
                        // and a warning icon. Its bottom hint reuses the
                        // forgot_password_send_success_hint resource that ForgetSuccess also
                        // shows.
                        setState(
                            state = ResultScreenState(
                                viewResult = result,
                                uiState = ResultViewState.OneMessage(
                                    headerType = HeaderType.Forget(false),
                                    message = result.msg,
                                    buttonPos = Button(
                                        message = StringValue.StringResource(resId = R.string.common_back_btn),
                                        type = ButtonType.Holo,
                                        onClick = { submitAction(ResultAction.OnPosAction) }
                                    ),
                                    bottomHint = StringValue.StringResource(resId = R.string.forgot_password_send_success_hint),
                                    iconRes = R.drawable.ic_cela_warning
                                )
                            )
                        )
                    }
                    is ViewResult.Login.ForgetSuccess -> {
                        // No iconRes is passed, unlike every other OneMessage layout in this
                        // method.
                        setState(
                            state = ResultScreenState(
                                viewResult = result,
                                uiState = ResultViewState.OneMessage(
                                    headerType = HeaderType.Forget(false),
                                    message = result.msg,
                                    buttonPos = Button(
                                        message = StringValue.StringResource(resId = R.string.forgot_password_send_success_btn),
                                        type = ButtonType.Holo,
                                        onClick = { submitAction(ResultAction.OnPosAction) }
                                    ),
                                    bottomHint = StringValue.StringResource(resId = R.string.forgot_password_send_success_hint)
                                )
                            )
                        )
                    }
                }
            }
            else -> Unit
        }
    }

}
