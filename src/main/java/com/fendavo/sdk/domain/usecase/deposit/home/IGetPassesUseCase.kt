/*
 * Contract for loading purchasable pass items as a flow of Result lists from a suspend call.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem

import kotlinx.coroutines.flow.Flow

interface IGetPassesUseCase {
    suspend fun execute(): Flow<com.fendavo.sdk.data.Result<List<PurchaseItem>>>
}
