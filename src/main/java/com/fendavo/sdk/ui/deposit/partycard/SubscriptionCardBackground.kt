package com.fendavo.sdk.ui.deposit.partycard

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

import com.fendavo.sdk.ui.theme.SdkGradient

/**
 * Фон карты подписки: прямоугольник, залитый
 * [SdkGradient.subscriptionCardBrush] по размеру области рисования.
 */
object SubscriptionCardBackground : (CacheDrawScope) -> DrawResult {
  override fun invoke(drawWithCache: CacheDrawScope): DrawResult {
    // Built in the cache block, so the brush is recreated when the draw size changes, not on every
    // frame.
    val brush = SdkGradient.subscriptionCardBrush(drawWithCache.size)
    return drawWithCache.onDrawBehind { drawRect(brush = brush) }
  }
}
