/*
 * Reads the carrier saved on this device from DepositRepository; no request is made.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.data.rep.DepositRepository

/**
 * The invoice carrier stored on this device (an empty one, type 0, when none was stored).
 */
class GetCarrierUseCase(
    private val rep: DepositRepository = DepositRepository(),
) {
    /**
     * The signature allows null, so callers handle it too.
     */
    fun execute(): Carrier? = rep.getCarrier()
}
