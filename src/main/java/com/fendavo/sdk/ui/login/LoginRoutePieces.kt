/*
 * Supplies each login route with a suspend block for its LaunchedEffect and a callback for its
 * view. Each effect reads the route's argument from the NavBackStackEntry through
 * LoginNavigationDirections and passes it to a view model, doing nothing when the argument is
 * absent. Only the forbidden effect decides something itself: it checks the stored login and
 * navigates on. The callbacks are bound references to submitAction on view models that are either
 * passed in or held by LoginActivity.
 */
package com.fendavo.sdk.ui.login

import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.presentation.login.login.LoginViewModel
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.login.register.LoginRegisterViewModel
import com.fendavo.sdk.presentation.login.root.LoginHomeAction
import com.fendavo.sdk.presentation.login.root.LoginHomeViewModel
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.presentation.util.register.RegisterAction
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.verify.ForgetAction
import com.fendavo.sdk.presentation.util.verify.VerifyEmailAction
import com.fendavo.sdk.presentation.util.yesno.YesNoWithTokenViewAction
import kotlinx.coroutines.CoroutineScope

// The effects (run once per entry with LaunchedEffect) and callbacks of LoginActivity's routes.

/**
 * The forbidden route: an existing login ends the page. A guest opening the take-over gets
 * GuestTakeover, any other login AlreadyLogin.
 */
internal fun ForbiddenEntryEffect(activity: LoginActivity): suspend CoroutineScope.() -> Unit = {
    val guest = GetLoginResultUseCase().execute()?.isGuestLogin == true
    LoginNavigationManager.navigate(
        LoginNavigationDirections.LoginResult.loginResult(
            if (guest && activity.isTakeover) ViewResult.Login.GuestTakeover(StringValue.StringResource(R.string.error_guest_open_takeover_1012))
            else ViewResult.Login.AlreadyLogin(StringValue.StringResource(R.string.error_already_login_1011))
        )
    )
}

/**
 * A bound reference: the receiver is fixed when this runs, so actions keep going to this viewModel
 * instance even if another one is created later.
 */
internal fun LoginHomeViewCallback(viewModel: LoginHomeViewModel): (LoginHomeAction) -> Unit = viewModel::submitAction

/** The Qoo register route: the code of the redirect comes with the route. */
internal fun QooRegisterEntryEffect(entry: NavBackStackEntry, activity: LoginActivity): suspend CoroutineScope.() -> Unit = {
    LoginNavigationDirections.QooRegister.getQooCode(entry)?.let(activity.qooRegisterViewModel::init)
}

/**
 * activity.qooRegisterViewModel is read once, when this function is called; it is the same
 * instance QooRegisterEntryEffect initialises.
 */
internal fun QooRegisterEntryCallback(activity: LoginActivity): (RegisterAction) -> Unit = activity.qooRegisterViewModel::submitAction

/**
 * init runs each time the caller's LaunchedEffect starts this block, not only once per view model.
 */
internal fun LoginEntryEffect(viewModel: LoginViewModel): suspend CoroutineScope.() -> Unit = { viewModel.init() }

internal fun LoginEntryCallback(viewModel: LoginViewModel): (LoginAction) -> Unit = viewModel::submitAction

/**
 * Same pattern as the login route, with the register view model.
 */
internal fun LoginRegisterEffect(viewModel: LoginRegisterViewModel): suspend CoroutineScope.() -> Unit = { viewModel.init() }

internal fun LoginRegisterCallback(viewModel: LoginRegisterViewModel): (RegisterAction) -> Unit = viewModel::submitAction

/**
 * The guest page's OK, Back and captcha actions all go to the activity's guest view model.
 */
internal fun GuestCallback(activity: LoginActivity): (YesNoWithTokenViewAction) -> Unit = activity.guestViewModel::submitAction

internal fun ForgetCallback(activity: LoginActivity): (ForgetAction) -> Unit = activity.forgetViewModel::submitAction

/**
 * The register flow's verify-email page; the login flow's page below uses the same action type but
 * a separate view model, so the two keep separate state.
 */
internal fun VerifyEmailCallback(activity: LoginActivity): (VerifyEmailAction) -> Unit = activity.registerVerifyEmailViewModel::submitAction

internal fun LoginVerifyEmailCallback(activity: LoginActivity): (VerifyEmailAction) -> Unit = activity.loginVerifyEmailViewModel::submitAction

/** The unity route: its UnityResult becomes the answer to the game (see LoginActivity). */
internal fun ResultEntryEffect(entry: NavBackStackEntry, activity: LoginActivity): suspend CoroutineScope.() -> Unit = {
    LoginNavigationDirections.Unity.getResult(entry)?.let(activity.unityViewModel::handleResult)
}

/**
 * Takes the route's ViewResult, such as the AlreadyLogin or GuestTakeover that
 * ForbiddenEntryEffect sends, and builds the result page's state from it; if the route has no
 * result, the view model's state is left untouched.
 */
internal fun ResultScreenEffect(entry: NavBackStackEntry, activity: LoginActivity): suspend CoroutineScope.() -> Unit = {
    LoginNavigationDirections.LoginResult.getViewResult(entry)?.let(activity.resultViewModel::initState)
}
