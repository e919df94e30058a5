/*
 * Forwards a carrier to DepositRepository.saveCarrier through ISaveCarrierUseCase, returning the
 * repository's result unchanged.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.data.rep.DepositRepository

internal class SaveCarrierUseCase(
    private val rep: DepositRepository = DepositRepository(),
) : ISaveCarrierUseCase {

    override fun execute(carrier: Carrier) = rep.saveCarrier(carrier)
}
