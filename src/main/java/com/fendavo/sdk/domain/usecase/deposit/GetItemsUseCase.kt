/*
 * Emits Loading first, then the item fetch's final result as a Success when emitWhenNoData yields
 * a value.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.ItemsResponse
import com.fendavo.sdk.data.rep.DepositRepository
import com.fendavo.sdk.domain.untils.emitWhenNoData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last

internal class GetItemsUseCase (private val rep: DepositRepository = DepositRepository()) {

  fun execute(): Flow<Result<ItemsResponse>> =flow {
    emit(Result.Loading)
    // last() waits for the repository flow to complete. It throws if nothing but Loading was
    // emitted. If emitWhenNoData returns null, nothing further is emitted.
    this.emitWhenNoData(
      rep.fetchItems()
      .dropWhile { it is Result.Loading }.last()
    )?.let {
      emit(Result.Success(it))
    }
  }

}
