/*
 * Returns the id of HCoinType.PAID_COIN, a constant; nothing is read or fetched.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.model.vo.deposit.HCoinType

/**
 * The coin type the deposit pages sell: paid HCoins.
 */
class GetCoinTypeUseCase {
    fun execute(): Int = HCoinType.PAID_COIN.id
}
