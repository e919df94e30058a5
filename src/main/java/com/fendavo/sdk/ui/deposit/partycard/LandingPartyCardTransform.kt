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
 * Переход между страницами landing-версии card-flow: при переходе на
 * [PartyCardContentPage.Main] новая страница въезжает слева, старая уезжает
 * вправо; иначе — наоборот. Сдвиг сопровождается fade.
 */
val LandingPartyCardTransform: AnimatedContentTransitionScope<PartyCardContentPage>.() -> ContentTransform =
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
