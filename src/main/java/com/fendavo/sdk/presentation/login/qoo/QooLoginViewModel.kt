/*
 * Runs one browser sign-in attempt at a time and ends it in a single login navigation command. The
 * state field links the steps: init fills it, startBrowserLogin sends it in the authorize URL, and
 * onRedirect accepts only a redirect returning the same value, then empties it.
 */
package com.fendavo.sdk.presentation.login.qoo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.BindGameIdUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.LoginOAuthUseCase
import com.fendavo.sdk.domain.usecase.proxy.DomainProxyCategory
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.unity.UnityResult
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Qoo login in the browser. init() starts an attempt with its own state value, startBrowserLogin
 * opens Qoo's sign-in page, and its redirect to [REDIRECT_URI] comes back through
 * QooRedirectActivity and LoginActivity.onNewIntent as OnWebPageFinish. The redirect's code logs
 * in through the backend (LoginOAuthUseCase) and the game gets that login; a Qoo account the
 * backend does not know yet goes on to the Qoo register page with the code.
 */
class QooLoginViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
    private val loginOAuthUseCase: LoginOAuthUseCase = LoginOAuthUseCase(),
    private val bindGameIdUseCase: BindGameIdUseCase = BindGameIdUseCase(),
) : ViewModel() {
    /**
     * Empty means no attempt is open; onRedirect refuses every redirect while it is empty.
     */
    private var state = ""

    fun init() {
        // Must run before startBrowserLogin, else the redirect is refused; calling it again voids
        // the older page's redirect.
        state = UUID.randomUUID().toString()
    }

    fun startBrowserLogin(activity: Activity) {
        // appendQueryParameter percent-encodes values, so REDIRECT_URI travels as
        // fendavosdk%3A%2F%2Fqoo%2Fredirect.
        val page = Uri.parse(Config.apiConfig.getCurrentHost(DomainProxyCategory.QOO)).buildUpon()
            .appendEncodedPath("oauth/authorize")
            .appendQueryParameter("client_id", Config.unityConfig.clientID)
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .appendQueryParameter("state", state)
            .build()
        // startActivity throws ActivityNotFoundException when no installed app can open the page.
        activity.startActivity(Intent(Intent.ACTION_VIEW, page))
    }

    fun submitAction(action: QooLoginAction) {
        when (action) {
            is QooLoginAction.OnWebPageFinish -> onRedirect(Uri.parse(action.url))
        }
    }

    /**
     * Only a redirect of the current attempt counts, and only once.
     */
    private fun onRedirect(url: Uri) {
        val code = url.getQueryParameter("code")
        // For example, with state a1, a redirect ending in ?code=x&state=a2 fails, as does one
        // with no code.
        if (code.isNullOrEmpty() || state.isEmpty() || url.getQueryParameter("state") != state) {
            return onFail(HornyException(HornyException.QOO_UNKNOWN_ERROR))
        }
        // Emptied before the backend call, so the same redirect delivered again while the login
        // runs fails the empty-state check.
        state = ""
        viewModelScope.launch {
            // last() waits for the flow to complete and keeps its final value; an Error with
            // ACCOUNT_DOES_NOT_EXIST opens the Qoo register page with this code, and any other
            // Error shows QooLoginFail.
            when (val login = loginOAuthUseCase.execute(code, "", AuthKind.QOO).last()) {
                is Result.Success -> {
                    // A login with a blank game_id binds the running game first; otherwise the
                    // login stands in as the bind result, so only a bind Error fails.
                    val bound = if (login.data.user_info.game_id.isBlank()) bindGameIdUseCase.execute("").last() else login
                    if (bound is Result.Error) onFail(bound.exception)
                    else navigationManager.navigate(LoginNavigationDirections.Unity.result(UnityResult.OnBackToUnityResult))
                }
                is Result.Error ->
                    if (login.exception.code == HornyException.ACCOUNT_DOES_NOT_EXIST) navigationManager.navigate(LoginNavigationDirections.QooRegister.qooRegister(code))
                    else onFail(login.exception)
                Result.Loading -> Unit
            }
        }
    }

    private fun onFail(exception: HornyException) = navigationManager.navigate(
        LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.QooLoginFail(exception.toStringValue()))
    )

    companion object {
        /** Where Qoo's sign-in page sends the browser back; QooRedirectActivity receives it. */
        const val REDIRECT_URI = "fendavosdk://qoo/redirect"
    }
}
