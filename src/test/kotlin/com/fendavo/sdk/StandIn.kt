/*
 * Helpers shared by the SDK tests. One starts the server and sets the SDK up against it, one
 * reduces a request flow to its final Result, and one registers an account through the real use
 * case.
 */
package com.fendavo.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.RegisterUseCase
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.ui.until.component.TokenType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer.Account
import stubs.server.StandInServer

/**
 * Starts the stand-in server, points every SDK host at it through the "sdk_host" application
 * meta-data entry, initialises the SDK and runs Config.setup (Dev) for client "client-1". Routes
 * added in [before] come ahead of the stand-in's own.
 */
fun startStandIn(setup: Boolean = true, before: StandInServer.() -> Unit = {}): StandInServer {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // apply(before) runs before start, so extra routes are in place before any request is served.
    val server = StandInServer().apply(before).start()
    // The host is written into the app's meta-data before SDKManager.init runs.
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData.putString("sdk_host", server.url)
    SDKManager.init(app)
    if (setup) runBlocking { Config.setup("client-1", "game-1", "news-1", "Game", ApiConfig.Dev.id.toLong()) }
    return server
}

/** The final result of a request flow, after its Loading. */
suspend fun <T> Flow<Result<T>>.final(): Result<T> = dropWhile { it is Result.Loading }.last()

/** Registers (and so logs in) [email] through the SDK's register use case; the stand-in's account for it. */
fun StandInServer.register(email: String = "buyer@example.com"): Account = runBlocking {
    // The use case's result is ignored. The !! below fails the caller if the server holds no
    // account for the e-mail afterwards.
    RegisterUseCase().execute(946684800000, "solved", TokenType.HCaptcha, email, "pw-1", AuthKind.HORNY, "").final()
    accountByEmail(email)!!
}
