/*
 * Builds LoginActivity's navigation commands from a private Direction that wraps a destination
 * string. Fixed commands are single shared instances. Payload commands embed their value with
 * routeArgument and have a matching reader on the same argument name, so the two must change
 * together. loggedIn holds the choice of where a finished login goes, so its callers share that
 * rule.
 */
package com.fendavo.sdk.presentation.login.navi

import android.net.Uri
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.routeArgument
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.unity.UnityResult

/**
 * The routes of LoginActivity and the commands that lead there. none, back, backLogin, backRoot
 * and qoo are commands without a route of their own. Payloads travel in the route as URI-encoded
 * JSON and are read back from the entry's argument of the same name (already URI-decoded there).
 */
object LoginNavigationDirections {
    /**
     * A plain class, not a data class, so two Directions with the same destination are equal only
     * when they are the same instance.
     */
    private class Direction(override val destination: String) : NavigationCommand

    val none: NavigationCommand = Direction("")
    val back: NavigationCommand = Direction("back")
    val backLogin: NavigationCommand = Direction("back/login")
    val backRoot: NavigationCommand = Direction("back/root")
    val qoo: NavigationCommand = Direction("qoo")
    val forbidden: NavigationCommand = Direction("forbidden")
    val root: NavigationCommand = Direction("root")
    val login: NavigationCommand = Direction("login")
    val register: NavigationCommand = Direction("register")
    val guest: NavigationCommand = Direction("guest")
    val forget: NavigationCommand = Direction("forget")
    val verifyEmailRegister: NavigationCommand = Direction("verify/register")
    val verifyEmailLogin: NavigationCommand = Direction("verify/login")

    object terms {
        val pp: NavigationCommand = Direction("terms/pp")
        val tos: NavigationCommand = Direction("terms/tos")
        val tou: NavigationCommand = Direction("terms/tou")
    }

    /**
     * Where a finished login goes: a take-over shows its result screen first, any other login
     * goes back to the game with the stored login.
     */
    fun loggedIn(isTakeover: Boolean): NavigationCommand =
        if (isTakeover) LoginResult.loginResult(ViewResult.Login.TakeOverSuccess(StringValue.StringResource(R.string.takeover_success_text)))
        else Unity.result(UnityResult.OnBackToUnityResult)

    /** Route "login/unity/{UnityResult}": the answer to the game, handed to UnityViewModel. */
    object Unity {
        // For example, OnBackToUnityResult becomes login/unity/ followed by its encoded JSON,
        // which is what loggedIn produces for a login that is not a take-over.
        fun result(result: UnityResult): NavigationCommand =
            Direction("login/unity/${routeArgument(result)}")

        // The argument name must match the UnityResult placeholder of the route that result
        // writes.
        fun getResult(entry: NavBackStackEntry): UnityResult? = entry.routeArgument<UnityResult>("UnityResult")
    }

    /** Route "login/result/{LoginResult}": the result screen of a login page. */
    object LoginResult {
        fun loginResult(result: ViewResult): NavigationCommand =
            Direction("login/result/${routeArgument(result)}")

        /**
         * Reads the same LoginResult name that loginResult writes into the route, decoded back
         * into a ViewResult.
         */
        fun getViewResult(entry: NavBackStackEntry): ViewResult? = entry.routeArgument<ViewResult>("LoginResult")
    }

    /** Route "qoo/register/{QooCode}": registering the account of a new Qoo sign-in. */
    object QooRegister {
        /**
         * The code is URI-encoded as a plain string rather than as JSON, so getQooCode reads it
         * back as an ordinary string argument.
         */
        fun qooRegister(code: String): NavigationCommand =
            Direction("qoo/register/${Uri.encode(code)}")

        /**
         * Null when the entry has no arguments or no QooCode among them.
         */
        fun getQooCode(entry: NavBackStackEntry): String? = entry.arguments?.getString("QooCode")
    }
}
