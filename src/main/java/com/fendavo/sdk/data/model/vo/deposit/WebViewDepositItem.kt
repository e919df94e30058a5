package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import kotlinx.serialization.Serializable

/**
 * A payment page to open in the deposit web view and what it pays for.
 */
@Serializable
data class WebViewDepositItem(
    val item: DepositResultItem.WebItem,
    val type: DepositType,
)
