/*
 * Gathers the plumbing of BindingActivity's navigation. Callbacks forward page actions to the
 * activity's view models, and effects start a page's view model or resolve what its back-stack
 * entry carries. It also holds the slide transitions, the single-top option and the activity's
 * watch on navigation commands. Routes build these pieces during composition, so each function
 * reads the activity's view model at the moment it is called.
 */
package com.fendavo.sdk.ui.binding

import android.app.Activity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import com.fendavo.sdk.presentation.binding.home.BindingHomeAction
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.login.LoginAction
import com.fendavo.sdk.presentation.util.register.RegisterAction
import com.fendavo.sdk.presentation.util.unity.UnityResult
import com.fendavo.sdk.presentation.util.verify.ForgetAction
import com.fendavo.sdk.presentation.util.verify.VerifyEmailAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

// The effects (run once per entry with LaunchedEffect) and callbacks of BindingActivity's routes,
// and the pieces of its NavHost.

internal fun BindingRootRouteCallback(activity: BindingActivity): (BindingHomeAction) -> Unit = activity.homeViewModel::submitAction

/**
 * Runs init inside the effect's coroutine, which is cancelled if the page leaves before it ends.
 */
internal fun BindingLoginRouteEffect(activity: BindingActivity): suspend CoroutineScope.() -> Unit = { activity.loginViewModel.init() }

/**
 * A bound reference, so the view model instance is captured when the callback is built, not when
 * an action arrives.
 */
internal fun BindingLoginRouteCallback(activity: BindingActivity): (LoginAction) -> Unit = activity.loginViewModel::submitAction

internal fun BindingRegisterRouteEffect(activity: BindingActivity): suspend CoroutineScope.() -> Unit = { activity.registerViewModel.init() }

internal fun BindingRegisterRouteCallback(activity: BindingActivity): (RegisterAction) -> Unit = activity.registerViewModel::submitAction

internal fun BindingForgetRouteCallback(activity: BindingActivity): (ForgetAction) -> Unit = activity.forgetViewModel::submitAction

/**
 * The register and login verify-email pages share one action type but go to separate view models,
 * so each side sets where a verified e-mail leads.
 */
internal fun BindingVerifyEmailRegisterRouteCallback(activity: BindingActivity): (VerifyEmailAction) -> Unit = activity.registerVerifyEmailViewModel::submitAction

internal fun BindingVerifyEmailLoginRouteCallback(activity: BindingActivity): (VerifyEmailAction) -> Unit = activity.loginVerifyEmailViewModel::submitAction

/** The terms pages (PP, TOS and TOU) only go back. */
internal fun BindingPpTermsRouteCallback(activity: BindingActivity): () -> Unit = { BindingNavigationManager.navigate(BindingNavigationDirections.back) }

/**
 * TOS and TOU reuse the PP callback, so all three terms pages leave the same way.
 */
internal fun BindingTosTermsRouteCallback(activity: BindingActivity): () -> Unit = BindingPpTermsRouteCallback(activity)

internal fun BindingTouTermsRouteCallback(activity: BindingActivity): () -> Unit = BindingPpTermsRouteCallback(activity)

/** The unity route: its UnityResult becomes the answer to the game (see BindingUnityActionCollector). */
internal fun BindingUnityRouteEffect(navBackStackEntry: NavBackStackEntry, activity: BindingActivity): suspend CoroutineScope.() -> Unit = {
    BindingNavigationDirections.Unity.getResult(navBackStackEntry)?.let(activity.unityViewModel::handleResult)
}

/**
 * Takes the ViewResult from the entry; a null result leaves initState uncalled.
 */
internal fun BindingResultRouteEffect(navBackStackEntry: NavBackStackEntry, activity: BindingActivity): suspend CoroutineScope.() -> Unit = {
    BindingNavigationDirections.BindingResult.getViewResult(navBackStackEntry)?.let(activity.resultViewModel::initState)
}

/** Pages slide in from the right, and back out to the right, in 700 ms (the back guard's time). */
internal fun homeEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
    scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(700))

/**
 * Pushing a page moves the old page out to the left while the new one enters from the right, both
 * over the same 700 ms.
 */
internal fun homeExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
    scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(700))

/**
 * Popping reverses the push: the page underneath slides back in from the left while the popped
 * page leaves to the right.
 */
internal fun homePopEnterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
    scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(700))

internal fun homePopExitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
    scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(700))

/** A command for the page already on top does not stack a second copy of it. */
internal fun navigateOptions(builder: NavOptionsBuilder) {
    builder.launchSingleTop = true
}

/**
 * The activity's part of the commands: going back to the game with the login (only the success
 * screens of a bind lead there) marks the binding done for the caller (MemberActivity's launcher).
 */
internal suspend fun BindingActivity.observeCommands(commands: StateFlow<NavigationCommand>) {
    // Built once before collecting: the destination of the unity route made with
    // OnBackToUnityResult, where a finished bind leads.
    val bound = BindingNavigationDirections.Unity.result(UnityResult.OnBackToUnityResult).destination
    // StateFlow skips values equal to the current one, and collect never ends, so this suspends
    // until its scope is cancelled. Each matching destination sets RESULT_OK, and any other
    // command leaves the result as it was.
    commands.collect { if (it.destination == bound) setResult(Activity.RESULT_OK) }
}
