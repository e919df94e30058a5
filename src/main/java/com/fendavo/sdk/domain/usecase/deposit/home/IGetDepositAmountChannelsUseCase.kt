/*
 * Contract for fetching deposit amounts and channels; both filters are optional and default to
 * null when omitted.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse

import kotlinx.coroutines.flow.Flow

interface IGetDepositAmountChannelsUseCase {
    fun execute(ptype: Int? = null, amount: String? = null): Flow<Result<AmountsResponse>>
}
