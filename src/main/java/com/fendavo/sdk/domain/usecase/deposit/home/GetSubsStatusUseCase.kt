/*
 * Returns the repository's subscription status flow unchanged, with no mapping or null check, so
 * Loading, Error and Success values come straight from the repository.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsResponse
import com.fendavo.sdk.data.rep.DepositRepository

import kotlinx.coroutines.flow.Flow

internal class GetSubsStatusUseCase(
    private val rep: DepositRepository = DepositRepository()
) : IGetSubsStatusUseCase {
    override fun execute(): Flow<Result<SubscriptionsResponse>> = rep.fetchSubscriptionsStatus()

}
