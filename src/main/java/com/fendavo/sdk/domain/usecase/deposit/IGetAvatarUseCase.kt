/*
 * Contract for a use case that streams avatar info wrapped in Result states.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.vo.deposit.AvatarInfo
import kotlinx.coroutines.flow.Flow

interface IGetAvatarUseCase {
    fun execute(): Flow<Result<AvatarInfo>>
}
