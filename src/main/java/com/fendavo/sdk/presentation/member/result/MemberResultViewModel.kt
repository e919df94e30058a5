/*
 * Builds the result screen for member flows and decides where its buttons lead. initState turns
 * each ViewResult.Member type into a layout with an icon, a message and one or two buttons. Those
 * button clicks only submit OnPosAction or OnNegAction, and initState stores the layout together
 * with the result through setState. processPosClick and processNegClick take a ViewResult and turn
 * it into MemberNavigationManager directions: back, exit, root, or a Unity result wrapping a
 * HornyException. All three methods ignore any result that is not a ViewResult.Member.
 */
package com.fendavo.sdk.presentation.member.result

import com.fendavo.sdk.R
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.member.navi.MemberNavigationManager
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
 * Every navigation below goes through this manager. Left at its default it is the shared
 * MemberNavigationManager, and passing another one redirects all of them.
 */
class MemberResultViewModel(
    private val navigationManager: MemberNavigationManager = MemberNavigationManager
) : ResultViewModel() {

    /**
     * A null or non-Member result hits the empty else and does nothing. ChangeSuccess and Error
     * step back one screen, ReportSuccess exits, and NotLogin and ExitError both finish through a
     * Unity activity result.
     */
    override fun processPosClick(viewResult: ViewResult?) {
        when (viewResult) {
            is ViewResult.Member -> {
                // NotLogin creates a new HornyException from TAKEOVER_BACK, while ExitError passes
                // on the hornyException held by its own result.
                when (viewResult) {
                    is ViewResult.Member.ChangeSuccess -> {
                        // Steps back, as the Error branch does.
                        navigationManager.navigate(MemberNavigationDirections.back)
                    }

                    is ViewResult.Member.ReportSuccess -> {
                        // For ReportSuccess the positive button leaves with exit, while its
                        // negative button goes to root in processNegClick.
                        navigationManager.navigate(MemberNavigationDirections.exit)
                    }

                    is ViewResult.Member.Error -> navigationManager.navigate(MemberNavigationDirections.back)

                    is ViewResult.Member.NotLogin -> navigationManager.navigate(
                        MemberNavigationDirections.Unity.result(
                            UnityResult.OnUnityActivityActionResult(
                                UnityActivityAction.OnHornyExceptionErrorFinishAction(
                                    HornyException(HornyException.TAKEOVER_BACK)
                                )
                            )
                        )
                    )

                    is ViewResult.Member.ExitError -> navigationManager.navigate(
                        MemberNavigationDirections.Unity.result(
                            UnityResult.OnUnityActivityActionResult(
                                UnityActivityAction.OnHornyExceptionErrorFinishAction(
                                    viewResult.hornyException
                                )
                            )
                        )
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * Only ReportSuccess gets a negative button in initState, so it is the only case handled here.
     * Null, other Member results and non-Member results navigate nowhere.
     */
    override fun processNegClick(viewResult: ViewResult?) {
        when (viewResult) {
            is ViewResult.Member -> when (viewResult) {
                is ViewResult.Member.ReportSuccess -> {
                    navigationManager.navigate(MemberNavigationDirections.root)
                }
                else -> {}
            }

            else -> {
            }
        }
    }

    /**
     * A result that is not a ViewResult.Member reaches the empty else, so setState is not called
     * and the state already held stays as it was.
     */
    override fun initState(result: ViewResult) {
        when (result) {
            is ViewResult.Member -> {
                when (result) {
                    is ViewResult.Member.ChangeSuccess -> {
                        // ChangeSuccess gets the success icon and one button, and the matching
                        // processPosClick branch turns its positive click into a step back.
                        val state = ResultViewState.OneMessage(
                            headerType = HeaderType.Logo(false),
                            message = result.msg,
                            buttonPos = Button(
                                message = StringValue.StringResource(R.string.forgot_password_send_success_btn),
                                type = ButtonType.Normal,
                                onClick = { submitAction(ResultAction.OnPosAction) }
                            ),
                            iconRes = R.drawable.ic_cela_correct
                        )
                        // Each branch ends with exactly one setState call, which pairs the result
                        // with the state built just above it.
                        setState(
                            ResultScreenState(
                                result,
                                state
                            )
                        )
                    }

                    is ViewResult.Member.ReportSuccess -> {

                        // This is the only two-button layout and the only one with a
                        // highlightMessage besides the result's msg. Its Normal positive button
                        // maps to exit and its Holo negative button maps to root.
                        val state = ResultViewState.TwoButton(
                            headerType = HeaderType.Logo(false),
                            message = result.msg,
                            highlightMessage = StringValue.StringResource(R.string.submit_success_01_text),
                            buttonPos = Button(
                                message = StringValue.StringResource(R.string.binding_back_btn),
                                type = ButtonType.Normal,
                                onClick = { submitAction(ResultAction.OnPosAction) }
                            ),
                            buttonNeg = Button(
                                message = StringValue.StringResource(R.string.member_title_text),
                                type = ButtonType.Holo,
                                onClick = { submitAction(ResultAction.OnNegAction) }

                            ),
                            iconRes = R.drawable.ic_cela_correct
                        )
                        setState(
                            ResultScreenState(
                                result,
                                state
                            )
                        )
                    }

                    is ViewResult.Member.Error,
                    is ViewResult.Member.ExitError -> {
                        // Error and ExitError share one warning layout with an OK button. Only
                        // their click differs: Error steps back and ExitError finishes with its
                        // own HornyException.
                        val state = ResultViewState.OneMessage(
                            headerType = HeaderType.Logo(false),
                            message = result.msg,
                            buttonPos = Button(
                                message = StringValue.StringResource(R.string.common_ok_btn),
                                type = ButtonType.Normal,
                                onClick = { submitAction(ResultAction.OnPosAction) }
                            ),
                            iconRes = R.drawable.ic_cela_warning
                        )
                        setState(
                            ResultScreenState(
                                result,
                                state
                            )
                        )
                    }

                    is ViewResult.Member.NotLogin -> {
                        // This is the same layout as Error, kept in its own branch. Its click
                        // instead finishes with a TAKEOVER_BACK HornyException.
                        val state = ResultViewState.OneMessage(
                            headerType = HeaderType.Logo(false),
                            message = result.msg,
                            buttonPos = Button(
                                message = StringValue.StringResource(R.string.common_ok_btn),
                                type = ButtonType.Normal,
                                onClick = { submitAction(ResultAction.OnPosAction) }
                            ),
                            iconRes = R.drawable.ic_cela_warning
                        )
                        setState(
                            ResultScreenState(
                                result,
                                state
                            )
                        )
                    }
                }
            }
            else -> {}
        }
    }
}
