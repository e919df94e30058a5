package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith

import com.fendavo.sdk.presentation.deposit.partycard.PartyCardContentPage

/**
 * Переход между страницами портретной версии card-flow.
 *
 * Направление определяется целевой [PartyCardContentPage]: при переходе на
 * `Main` новая страница въезжает слева, старая уезжает вправо; иначе —
 * наоборот. Сдвиг сопровождается fade.
 */
val PortraitPartyCardTransform: AnimatedContentTransitionScope<PartyCardContentPage>.() -> ContentTransform =
  {
    if (targetState == PartyCardContentPage.Main) {
      (slideInHorizontally { -300 } + fadeIn())
        .togetherWith(slideOutHorizontally { 300 } + fadeOut())
        .using(SizeTransform(clip = false))
    } else {
      (slideInHorizontally { 300 } + fadeIn())
        .togetherWith(slideOutHorizontally { -300 } + fadeOut())
        .using(SizeTransform(clip = false))
    }
  }
