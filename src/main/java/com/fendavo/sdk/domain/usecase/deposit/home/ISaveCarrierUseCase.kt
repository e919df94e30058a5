/*
 * Contract for storing a Carrier; execute returns nothing and does not suspend.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.model.api.deposit.both.Carrier

interface ISaveCarrierUseCase {
    fun execute(carrier: Carrier)
}
