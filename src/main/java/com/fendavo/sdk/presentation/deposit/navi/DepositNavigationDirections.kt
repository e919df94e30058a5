/*
 * Builds the navigation commands of the deposit flow and reads their payloads back. Each builder
 * wraps a destination string in the private Command. Payload routes embed an object through
 * routeArgument, and the matching reader decodes the same argument name from a NavBackStackEntry,
 * so a builder's route and its reader's name must change together. Plain commands carry no payload
 * and are told apart by their destination string alone.
 */
package com.fendavo.sdk.presentation.deposit.navi

import android.net.Uri
import androidx.annotation.StringRes
import androidx.navigation.NavBackStackEntry
import com.fendavo.sdk.data.model.vo.deposit.DepositResult
import com.fendavo.sdk.data.model.vo.deposit.LevelDetail
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseViewItem
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.routeArgument
import com.fendavo.sdk.presentation.util.unity.UnityResult

/**
 * The routes of the deposit pages and the commands DepositCommandCollector handles itself (back,
 * home, refreshHome, backOpenPartyCard, finishDeposit, openweb, openbrowser). A route's payload is
 * its object as JSON, URI-encoded into the route; each reader decodes it from the back stack entry
 * (the navigation library has already URI-decoded it), null when it is missing or unreadable.
 */
object DepositNavigationDirections {
    /**
     * A data class, so two commands with the same destination compare equal, whether they are the
     * shared values below or built anew.
     */
    private data class Command(override val destination: String) : NavigationCommand

    /**
     * Turns any failure inside routeArgument into null, so a page receives an unreadable payload
     * as a missing value instead of an exception.
     */
    private inline fun <reified T> NavBackStackEntry.decode(name: String): T? = runCatching { routeArgument<T>(name) }.getOrNull()

    val back: NavigationCommand = Command("deposit/back")
    val home: NavigationCommand = Command("deposit/home")
    val refreshHome: NavigationCommand = Command("deposit/refreshHome")
    val backOpenPartyCard: NavigationCommand = Command("deposit/backOpenPartyCard")
    val finishDeposit: NavigationCommand = Command("deposit/finish")
    val report: NavigationCommand = Command("deposit/report")
    val polices: NavigationCommand = Command("deposit/polices")

    object Polices {
        val pp: NavigationCommand = Command("deposit/terms/pp")
        val tos: NavigationCommand = Command("deposit/terms/tos")
        val tou: NavigationCommand = Command("deposit/terms/tou")
    }

    /** deposit/partyCard/{passItem} */
    object PartyCardPage {
        /**
         * An item becomes deposit/partyCard/ followed by its encoded JSON as one path segment, and
         * getShowPartyCard reads it back under passItem.
         */
        fun home(item: PartyCardViewItem): NavigationCommand = Command("deposit/partyCard/${routeArgument(item)}")
        fun getShowPartyCard(entry: NavBackStackEntry): PartyCardViewItem? = entry.decode("passItem")
    }

    /** deposit/purchase/{item} */
    object PurchaseItem {
        fun home(item: PurchaseViewItem): NavigationCommand = Command("deposit/purchase/${routeArgument(item)}")
        fun getPack(entry: NavBackStackEntry): PurchaseViewItem? = entry.decode("item")
    }

    /** deposit/levelinfo{levelInfo} */
    object LevelInfoPage {
        /**
         * The payload is appended straight after deposit/levelinfo with no separator, as the route
         * pattern above shows.
         */
        fun levelInfo(detail: LevelDetail): NavigationCommand = Command("deposit/levelinfo${routeArgument(detail)}")
        fun getLevelInfo(entry: NavBackStackEntry): LevelDetail? = entry.decode("levelInfo")
    }

    /** deposit/depositWeb/{depositResultItem} */
    object DepositWeb {
        fun deposit(item: WebViewDepositItem): NavigationCommand = Command("deposit/depositWeb/${routeArgument(item)}")
        fun getDepositResultItemWebItem(entry: NavBackStackEntry): WebViewDepositItem? = entry.decode("depositResultItem")
    }

    /** deposit/urlWeb/{URL} */
    object UrlWeb {
        /**
         * The raw URL is encoded with Uri.encode rather than as JSON, so its slashes and query
         * characters are escaped and cannot split the route into extra segments.
         */
        fun url(url: String): NavigationCommand = Command("deposit/urlWeb/${Uri.encode(url)}")
        /**
         * Read directly from the arguments bundle without decode, so no runCatching is involved; a
         * missing bundle or argument gives null.
         */
        fun getUrl(entry: NavBackStackEntry): String? = entry.arguments?.getString("URL")
    }

    /** deposit/error/{MsgRes} */
    object Error {
        /**
         * The resource id travels as a decimal number; for example, id 42 becomes
         * deposit/error/42.
         */
        fun show(@StringRes msgRes: Int): NavigationCommand = Command("deposit/error/$msgRes")
        /**
         * A missing or non-numeric argument gives null instead of throwing.
         */
        fun getMsgRes(entry: NavBackStackEntry): Int? = entry.arguments?.getString("MsgRes")?.toIntOrNull()
    }

    /** deposit/paymentDetail/{depositResultItem} */
    object DepositPaymentDetail {
        fun paymentDetail(item: PaymentDetailViewItem): NavigationCommand = Command("deposit/paymentDetail/${routeArgument(item)}")
        fun getDepositResultItem(entry: NavBackStackEntry): PaymentDetailViewItem? = entry.decode("depositResultItem")
    }

    /** deposit/status/{depositStatus} */
    object DepositStatusResult {
        fun depositResult(result: DepositResult): NavigationCommand = Command("deposit/status/${routeArgument(result)}")
        fun getDepositStatus(entry: NavBackStackEntry): DepositResult? = entry.decode("depositStatus")
    }

    /** deposit/result/{DepositResult} */
    object Result {
        /**
         * The whole ViewResult is encoded into the route, including the exception that reportError
         * places in it.
         */
        fun result(result: ViewResult): NavigationCommand = Command("deposit/result/${routeArgument(result)}")
        fun getResult(entry: NavBackStackEntry): ViewResult? = entry.decode("DepositResult")
    }

    /** takeover/unity/{UnityResult} */
    object Unity {
        /**
         * Builds a takeover/unity route rather than a deposit one, yet decodes under the same
         * UnityResult argument name its placeholder uses.
         */
        fun result(result: UnityResult): NavigationCommand = Command("takeover/unity/${routeArgument(result)}")
        fun getResult(entry: NavBackStackEntry): UnityResult? = entry.decode("UnityResult")
    }

    /** Opens the URL outside the app and comes back to the same page. */
    object OpenWeb {
        fun result(url: String): NavigationCommand = Command("deposit/openweb/$url")
    }

    /** Opens the URL in the browser and returns to the deposit home. */
    object OpenBrowserAndGoHome {
        fun result(url: String): NavigationCommand = Command("deposit/openbrowser/$url")
    }
}
