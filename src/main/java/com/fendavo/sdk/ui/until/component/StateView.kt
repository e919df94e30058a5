/*
 * Draws full-screen overlays chosen by the current view state: a loading spinner, a level-up card
 * and two info panels. In DepositStateView each layer sits in its own AnimatedVisibility that
 * shows only while the state is one particular subtype, so at most one of them is visible at a
 * time. The two info panels remember the last matching state, so their content stays on screen
 * while the exit animation plays after the state has moved on.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fendavo.sdk.presentation.deposit.DepositViewState
import com.fendavo.sdk.presentation.util.ViewState
import com.fendavo.sdk.ui.deposit.state.LevelInfoStateView
import com.fendavo.sdk.ui.deposit.state.PartyCardInfoStateView
import com.fendavo.sdk.ui.deposit.state.PartyCardLevelUpView

@Composable
fun StateView(state: ViewState) {
    // loading
    Box(Modifier.fillMaxSize()) {
        // Only the Loading state shows anything here; every other state leaves this Box empty.
        AnimatedVisibility(
            visible = state is ViewState.Loading,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CircularProgressIndicator()
        }
    }
}

@Composable
fun DepositStateView(state: DepositViewState) {
    // loading
    Box(Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = state is DepositViewState.Loading,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CircularProgressIndicator()
        }
    }

    // levelUp
    AnimatedVisibility(
        visible = state is DepositViewState.LevelUp,
        enter = scaleIn(initialScale = 0.3f) + fadeIn(),
        exit = scaleOut(targetScale = 1.5f) + fadeOut(),
    ) {
        // Keyed on state, so the lambda is rebuilt on each state change. During the exit animation
        // the state is no longer LevelUp, so the cast gives null and a click does nothing.
        val onClick = remember(state) {
            { (state as? DepositViewState.LevelUp)?.onBackClick?.invoke() }
        }
        // The whole card area takes clicks, and the 0.8 alpha surface dims whatever is drawn
        // beneath it.
        PartyCardLevelUpView(
            Modifier
                .fillMaxSize()
                .clickable(onClick = { onClick() })
                .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.8f))
        )
    }

    // levelInfo
    LevelInfoView(state)
    // partyInfo
    PartyCardInfoView(state)
}

@Composable
private fun LevelInfoView(state: DepositViewState) {
    // Keeps the last ShowLevelInfo after the state changes, so the exit animation still has
    // content to draw.
    val showLevelInfo = remember { mutableStateOf<DepositViewState.ShowLevelInfo?>(null) }
    val visible = state is DepositViewState.ShowLevelInfo
    if (visible) {
        // Only written while visible and never cleared, so it holds the most recent ShowLevelInfo.
        showLevelInfo.value = state as DepositViewState.ShowLevelInfo
    }
    AnimatedVisibility(
        visible = visible,
        enter = scaleIn(initialScale = 0.3f) + fadeIn(),
        exit = scaleOut(targetScale = 1.5f) + fadeOut(),
    ) {
        val value = showLevelInfo.value
        // Null only until the first ShowLevelInfo arrives.
        if (value != null) {
            LevelInfoStateView(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.8f)),
                value.levelInfo,
                value.onBackClick,
            )
        }
    }
}

@Composable
private fun PartyCardInfoView(state: DepositViewState) {
    // Works like showLevelInfo: it holds the last ShowPartyCardInfo through the exit animation.
    val showPartyCardInfo = remember { mutableStateOf<DepositViewState.ShowPartyCardInfo?>(null) }
    val visible = state is DepositViewState.ShowPartyCardInfo
    if (visible) {
        showPartyCardInfo.value = state as DepositViewState.ShowPartyCardInfo
    }
    AnimatedVisibility(
        visible = visible,
        enter = scaleIn(initialScale = 0.3f) + fadeIn(),
        exit = scaleOut(targetScale = 1.5f) + fadeOut(),
    ) {
        val value = showPartyCardInfo.value
        if (value != null) {
            // A null showPack is passed on as empty.
            PartyCardInfoStateView(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.8f)),
                value.showPack.orEmpty(),
                value.onBackClick,
            )
        }
    }
}
