/*
 * Turns member-centre targets into NavigationCommand objects; fixed targets are single vals, while
 * targets with data are built per call.
 */
package com.fendavo.sdk.presentation.member.navi

import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.routeArgument
import com.fendavo.sdk.presentation.util.unity.UnityResult

/**
 * The member centre's routes and commands. Payloads travel in the route as URI-encoded JSON and are
 * read back from the entry's argument of the same name.
 */
object MemberNavigationDirections {
    /**
     * Each call makes a new anonymous object with identity equality, so two commands built for the
     * same route are unequal and both reach the navigation StateFlow.
     */
    private fun command(route: String) = object : NavigationCommand {
        override val destination = route
    }

    /**
     * The empty route is the resting value the manager holds between commands.
     */
    val none = command("")
    val exit = command("member/exit")
    val back = command("member/back")
    val binding = command("member/binding")
    val deposit = command("member/deposit")
    val root = command("member/root")
    val polices = command("member/polices")
    val report = command("member/report")

    object Polices {
        val pp = command("member/polices/pp")
        val tos = command("member/polices/tos")
        val tou = command("member/polices/tou")
    }

    /** Opens the url in the browser (MemberActivity strips the prefix). */
    object OpenWeb {
        /**
         * The url goes into the route unencoded; for example result("a/b") gives
         * member/openweb/a/b.
         */
        fun result(url: String) = command("member/openweb/$url")
    }

    object Unity {
        /**
         * The result is JSON, URI-encoded by routeArgument, so its slashes cannot split the route.
         */
        fun result(result: UnityResult) =
            command("member/unity/${routeArgument(result)}")

        /**
         * Reads the argument named UnityResult; null when the entry has none.
         */
        fun getResult(entry: NavBackStackEntry): UnityResult? =
            entry.routeArgument("UnityResult")
    }

    object MemberResult {
        fun memberResult(result: ViewResult) =
            command("member/result/${routeArgument(result)}")

        fun getViewResult(entry: NavBackStackEntry): ViewResult? =
            entry.routeArgument("MemberResult")
    }
}
