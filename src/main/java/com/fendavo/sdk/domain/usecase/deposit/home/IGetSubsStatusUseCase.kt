/*
 * Contract for subscription status as a flow of Result values, returned without suspending.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsResponse

import kotlinx.coroutines.flow.Flow

interface IGetSubsStatusUseCase {
    fun execute(): Flow<Result<SubscriptionsResponse>>
}
