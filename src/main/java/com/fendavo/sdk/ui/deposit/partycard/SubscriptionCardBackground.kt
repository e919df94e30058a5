/*
 * Builds the cached drawing for the subscription card, making a gradient brush sized to the
 * drawing area and filling that area behind the content.
 */
package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

import com.fendavo.sdk.ui.theme.SdkGradient

/**
 * Фон карты подписки: прямоугольник, залитый
 * [SdkGradient.subscriptionCardBrush] по размеру области рисования.
 */
object SubscriptionCardBackground : (CacheDrawScope) -> DrawResult {
  override fun invoke(cacheScope: CacheDrawScope): DrawResult {
    // The brush is created once per cache pass from the current size and reused by each redraw
    // until the size changes.
    val brush = SdkGradient.subscriptionCardBrush(cacheScope.size)
    return cacheScope.onDrawBehind { drawRect(brush = brush) }
  }
}
