/*
 * Resolves a UnityResult into one UnityActivityAction and queues it on a channel. The activity
 * drains that channel as a flow, so the view model never calls the activity directly.
 */
package com.fendavo.sdk.presentation.util.unity

import androidx.lifecycle.ViewModel
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.exception.HornyException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Turns the UnityResult a screen navigates with into the action its activity reports to the game.
 */
class UnityViewModel(
    private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase()
) : ViewModel() {

    /**
     * Buffered, so trySend in handleResult finishes without suspending, and actions sent before
     * the activity starts collecting wait in the buffer.
     */
    private val actionChannel = Channel<UnityActivityAction>(Channel.BUFFERED)

    /** Collected by the activity, which hands each action to handleUnityActivityAction. */
    val actions: Flow<UnityActivityAction> = actionChannel.receiveAsFlow()

    fun handleResult(result: UnityResult) {
        val action = when (result) {
            is UnityResult.OnUnityActivityActionResult -> result.action
            // 回到遊戲時回報目前的登入結果，沒有登入則回報 1007
            UnityResult.OnBackToUnityResult -> getLoginResultUseCase.execute()
                ?.let { UnityActivityAction.OnLoginResultAction(it) }
                ?: UnityActivityAction.OnErrorFinishAction(HornyException.NOT_LOGIN)
        }
        // receiveAsFlow delivers each queued action once, to a single collector.
        actionChannel.trySend(action)
    }
}
