/*
 * Runs the member root screen. initState reads the stored login result and either sets a takeover
 * or guest state, exits to an error result, or starts loadUserData for a logged-in user.
 * loadUserData fetches points in a coroutine, then fills in the email, and publishes each step
 * through Compose-observed state. UI events go through submitAction into a shared flow that the
 * collector started in init drains one at a time, and handleAction turns each event into a
 * navigation call.
 */
package com.fendavo.sdk.presentation.member.root

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.GetPointsUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.member.BaseMemberViewModel
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.util.member.MemberMethod
import com.fendavo.sdk.presentation.util.result.ViewResult

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class MemberRootViewModel(
    private val loginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase(),
    private val getPointsUseCase: GetPointsUseCase = GetPointsUseCase(),
) : ViewModel(), BaseMemberViewModel {
    /**
     * Backed by Compose mutable state, so the UI recomposes whenever the state is replaced; only
     * this class can replace it.
     */
    var state: MemberRootViewState by mutableStateOf(MemberRootViewState())
        private set
    /**
     * With no replay or buffer, emit suspends until the collector receives the action, and an
     * action emitted while nothing collects is dropped.
     */
    private val _actions = MutableSharedFlow<MemberRootViewAction>()

    init {
        collectActions()
    }

    private fun collectActions() {
        viewModelScope.launch {
            _actions.collect { action -> handleAction(action) }
        }
    }

    internal fun submitAction(action: MemberRootViewAction) {
        viewModelScope.launch { _actions.emit(action) }
    }

    /**
     * Order of checks matters: a guest asking for takeover must be caught before the general
     * takeover check, or it would get ALREADY_LOGIN instead of TAKEOVER_AND_GUEST_SAME_TIME. Any
     * existing login combined with takeover exits with an error.
     */
    fun initState(isTakeover: Boolean) {
        val loginResult = loginResultUseCase.execute()

        if (loginResult == null) {
            if (isTakeover) {
                state = MemberRootViewState(status = MemberStatus.Takeover)
                return
            }

            if (!isTakeover) {
                this.onLoadUserDataError(HornyException(HornyException.NOT_LOGIN))
                return
            }
            return
        }

        if (loginResult.isGuestUser() && isTakeover) {
            this.onLoadUserDataError(HornyException(HornyException.TAKEOVER_AND_GUEST_SAME_TIME))
            return
        }

        if (isTakeover) {
            this.onLoadUserDataError(HornyException(HornyException.ALREADY_LOGIN))
            return
        }

        if (loginResult.isGuestUser()) {
            state = MemberRootViewState(status = MemberStatus.Guest)
            return
        }

        loadUserData(loginResult)
    }

    private fun loadUserData(loginResult: LoginResult) {
        // Starts with hCoin 0 and the email chosen by createLoggedIn; the coroutine below replaces
        // both fields.
        var status = MemberStatus.createLoggedIn(loginResult)

        viewModelScope.launch {
            viewStateManager.showLoading()

            // Skips Loading emissions and takes only the first Error or Success, ignoring anything
            // emitted later.
            val result = getPointsUseCase.execute().dropWhile { pointResult ->
                pointResult is Result.Loading
            }.first()

            when (result) {
                is Result.Error -> {
                    // Leaves state untouched; onLoadUserDataError also hides the loading indicator
                    // shown above.
                    this@MemberRootViewModel.onLoadUserDataError(result.exception)
                    return@launch
                }
                is Result.Loading -> false
                is Result.Success<*> -> {
                    // For example, 120 points gives LoggedIn(hCoin = 120), with the email still
                    // the one from createLoggedIn.
                    status = status.copy(
                        hCoin = (result.data as GetPointsResponse).points,
                    )

                    state = state.copy(status = status)
                }
            }

            // Reads the login result again and uses its showEmail, or an empty string when none is
            // stored.
            status = status.copy(
                email = GetLoginResultUseCase().execute()?.showEmail ?: ""
            )

            state = state.copy(status = status)

            viewStateManager.hideLoading()
        }
    }

    /**
     * Hides the loading indicator first so it does not stay up, then navigates to the member
     * result screen with the exception as an exit error.
     */
    private fun onLoadUserDataError(exception: HornyException) {
        viewStateManager.hideLoading()
        navigationManager.navigate(
            MemberNavigationDirections.MemberResult.memberResult(
                ViewResult.Member.ExitError(
                    msg = exception.toStringValue(),
                    hornyException = exception
                )
            )
        )
    }

    private fun handleAction(action: MemberRootViewAction) {
        when (action) {
            is MemberRootViewAction.OnMemberClick -> {
                when (action.method) {
                    MemberMethod.BINDING_ACCOUNT -> {
                        navigationManager.navigate(MemberNavigationDirections.binding)
                    }

                    MemberMethod.SERVICE -> {
                        navigationManager.navigate(MemberNavigationDirections.report)
                    }

                    MemberMethod.DEPOSIT -> {
                        navigationManager.navigate(MemberNavigationDirections.deposit)
                    }

                    MemberMethod.POLICES -> {
                        navigationManager.navigate(MemberNavigationDirections.polices)
                    }

                    // HOME opens the configured home host through the OpenWeb direction instead of
                    // a member route.
                    MemberMethod.HOME -> {
                        navigationManager.navigate(
                            direction = MemberNavigationDirections.OpenWeb.result(
                                url = Config.apiConfig.homeHost
                            )
                        )
                    }
                }
            }

            MemberRootViewAction.Exit -> {
                navigationManager.navigate(MemberNavigationDirections.exit)
            }
        }
    }
}
