/*
 * Handles the guest login page's yes/no actions. No pops the page. Yes starts a coroutine in
 * viewModelScope that runs GuestLoginUseCase with the captcha token and waits for the flow's last
 * value, so intermediate emissions are ignored. An error goes to the login result page as
 * GuestFail, and any other final value returns to the game.
 */
package com.fendavo.sdk.presentation.login.guest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.domain.usecase.account.usecase.GuestLoginUseCase
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.presentation.util.unity.UnityResult
import com.fendavo.sdk.presentation.util.yesno.YesNoWithTokenViewAction
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/**
 * The guest page: Yes (with its captcha token) logs in as a new guest and goes back to the game
 * with that login; No goes back.
 */
class GuestViewModel(
    private val navigationManager: LoginNavigationManager = LoginNavigationManager,
    private val guestLoginUseCase: GuestLoginUseCase = GuestLoginUseCase(),
) : ViewModel() {

    fun submitAction(action: YesNoWithTokenViewAction) {
        when (action) {
            is YesNoWithTokenViewAction.NoClickAction -> navigationManager.navigate(LoginNavigationDirections.back)
            is YesNoWithTokenViewAction.YesClickAction -> viewModelScope.launch {
                // last() suspends until the flow completes and throws NoSuchElementException if
                // the flow completes without emitting. Every final value that is not Result.Error,
                // whatever its type, counts as a finished guest login.
                when (val guest = guestLoginUseCase.execute(action.token, action.tokenType).last()) {
                    is Result.Error -> navigationManager.navigate(
                        LoginNavigationDirections.LoginResult.loginResult(ViewResult.Login.GuestFail(guest.exception.toStringValue()))
                    )
                    else -> navigationManager.navigate(LoginNavigationDirections.Unity.result(UnityResult.OnBackToUnityResult))
                }
            }
            // The view reloads its captcha by itself.
            is YesNoWithTokenViewAction.ReloadTokenViewAction -> Unit
        }
    }
}
