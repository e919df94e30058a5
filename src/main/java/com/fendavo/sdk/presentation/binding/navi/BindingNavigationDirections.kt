/*
 * Holds every route string of BindingActivity as a NavigationCommand, so view models never build
 * routes themselves. The result routes embed their payload with routeArgument, and the activity
 * reads it back through the matching get function with the same type and name.
 */
package com.fendavo.sdk.presentation.binding.navi

import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.routeArgument
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.unity.UnityResult

/**
 * The routes of BindingActivity and the commands that lead there. none, back, backLogin and
 * backRoot are commands without a route of their own. Payloads travel in the route as URI-encoded
 * JSON and are read back from the entry's argument of the same name (already URI-decoded there).
 */
object BindingNavigationDirections {
    /**
     * Private, so commands can only come from this object. destination is the raw string that
     * BindingActivity matches.
     */
    private class Direction(override val destination: String) : NavigationCommand

    /**
     * An empty destination. BindingNavigationManager holds it when no command is waiting.
     */
    val none: NavigationCommand = Direction("")
    val back: NavigationCommand = Direction("back")
    val backLogin: NavigationCommand = Direction("back/login")
    val backRoot: NavigationCommand = Direction("back/root")
    val root: NavigationCommand = Direction("root")
    val login: NavigationCommand = Direction("login")
    val register: NavigationCommand = Direction("register")
    val forget: NavigationCommand = Direction("forget")
    val verifyEmailRegister: NavigationCommand = Direction("verify/register")
    val verifyEmailLogin: NavigationCommand = Direction("verify/login")

    /**
     * One route for each TermsType, chosen by BindingHomeViewModel.
     */
    object terms {
        val pp: NavigationCommand = Direction("terms/pp")
        val tos: NavigationCommand = Direction("terms/tos")
        val tou: NavigationCommand = Direction("terms/tou")
    }

    /**
     * Where a finished bind goes: the BindingSuccess screen, which then goes back to the game with
     * the bound login. A take-over says so in its message.
     */
    fun bound(isTakeover: Boolean): NavigationCommand = BindingResult.bindingResult(
        ViewResult.Binding.BindingSuccess(StringValue.StringResource(if (isTakeover) R.string.takeover_success_text else R.string.binding_success_text))
    )

    /** Route "binding/unity/{UnityResult}": the answer to the game, handed to UnityViewModel. */
    object Unity {
        // Every call builds a new route string from the encoded payload, so each game result is
        // its own destination.
        fun result(result: UnityResult): NavigationCommand =
            Direction("binding/unity/${routeArgument(result)}")

        // The name must match the {UnityResult} placeholder, and the type must match what result()
        // encoded.
        fun getResult(entry: NavBackStackEntry): UnityResult? = entry.routeArgument<UnityResult>("UnityResult")
    }

    /** Route "binding/result/{BindingResult}": the result screen of a binding page. */
    object BindingResult {
        /**
         * Takes any ViewResult, so successes and failures (BindingSuccess, BindingFail,
         * RegisterFail, HostFail) all travel through this one route.
         */
        fun bindingResult(result: ViewResult): NavigationCommand =
            Direction("binding/result/${routeArgument(result)}")

        /**
         * The name must match the {BindingResult} placeholder, and the payload is decoded as a
         * ViewResult.
         */
        fun getViewResult(entry: NavBackStackEntry): ViewResult? = entry.routeArgument<ViewResult>("BindingResult")
    }
}
