package com.fendavo.sdk.data.model.api.deposit.request

import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.domain.usecase.deposit.GetCoinTypeUseCase
import kotlinx.serialization.Serializable

/**
 * The party card list query: the device's language and the coin type.
 */
@Serializable
data class PassesRequest(
    val language: Int = ApiLanguage.fromLocale().code,
    val coin_type: Int = GetCoinTypeUseCase().execute(),
)
