/*
 * Estimates the total feedback for a purchase of totalHC by walking each party level from the
 * current one up to the level the purchase reaches. At each level, the counted amount is the
 * smallest of three values: what remains of the purchase, the HC needed to finish that level, and
 * a per-level cap. The rounded feedback percentage of that amount is then added to the sum.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import kotlin.math.min
import kotlin.math.round

internal class GetFeedbackFreeCurrencyAmountUseCase {
  fun execute(totalHC: Int, nowLevelHp: Int, nowLevel: PartyCardInfo, nowMaxFreeBack: Long): Long {
    val totalHP = totalHC.toHPMilk()
    val afterPartyLevel = PartyCardInfo.getAfterLevel(totalHP, nowLevel, nowLevelHp)

    var over = totalHC.toLong()
    var sum = 0L
    for (id in nowLevel.id..afterPartyLevel.id) {
      val partyLevel = PartyCardInfo.findLevelById(id)
      val currentHC =
        if (id == nowLevel.id) {
          partyLevel.getEstimateHorni(nowLevelHp)
        } else partyLevel.levelUPExp.toLong().toHCMilk()
      // For the current level the cap is nowMaxFreeBack; for every later level it is that level's
      // maxPurchaseHCoin.
      val result = min(over, min(currentHC, if(id==nowLevel.id)nowMaxFreeBack else partyLevel.maxPurchaseHCoin.toLong()))
      sum += result.calculateFeedback(partyLevel.feedbackPercentage)
      over -= currentHC
      // Clamping to zero makes any level after the purchase runs out contribute nothing.
      if (over < 0) {
        over = 0
      }
    }

    return sum
  }
  private fun Long.calculateFeedback(percent: Int)= round(this * (percent.toDouble() / 100)).toLong()

  private fun PartyCardInfo.getEstimateHorni(nowLevelHorni: Int) =
    (levelUPExp.toLong() - nowLevelHorni).toHCMilk()

  /**
   * Integer math truncates, so 3 HP gives 100 HC, 100 HC gives 3 HP, and 50 HC gives only 1 HP.
   */
  private fun Long.toHCMilk() = this * 100 / 3
  private fun Int.toHPMilk() = 3 * this / 100
}
