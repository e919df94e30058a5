/*
 * Same signature as the home refresh contract, emitting DepositHomeResult values with no Result
 * wrapper.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult

import kotlinx.coroutines.flow.Flow

/**
 * Обновить данные
 */
interface IRefreshDepositStateUseCase {
    fun execute(): Flow<DepositHomeResult>
}
