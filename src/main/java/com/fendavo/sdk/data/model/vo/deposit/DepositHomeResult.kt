/*
 * Models the updates sent for the deposit home screen: each data load arrives as a DataResult
 * subtype wrapping a Result, while Loading and Finish bracket the loading display. Because both
 * levels are sealed, a when over DepositHomeResult can cover every case without an else branch.
 * Each subtype passes its own field up as the shared data property, so a consumer can read data
 * without matching the subtype.
 */
package com.fendavo.sdk.data.model.vo.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.model.api.deposit.response.HCoinResponse
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsResponse
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse

/**
 * 充值首页 相关数据 回传
 */
sealed class DepositHomeResult {
    // 数据禁止外部复写
    sealed class DataResult<out T>(val data: Result<T>) : DepositHomeResult() {
        data class UserLevelResult(val userLevelData: Result<UserLevelResponse>) :
            DataResult<UserLevelResponse>(userLevelData) // 用户等级

        data class CarrierResult(val carrier: Result<CarrierResponse>) :
            DataResult<CarrierResponse>(carrier) // 电信点数

        data class SubsStatusResult(val subsData: Result<SubscriptionsResponse>) :
            DataResult<SubscriptionsResponse>(subsData) // 订阅状态

        data class HCoinResult(val hCoinData: Result<HCoinResponse>) : // H币总览
            DataResult<HCoinResponse>(hCoinData)

        /**
         * PurchaseItemsResult and PassesResult carry the same List<PurchaseItem> type, so only the
         * subtype tells them apart.
         */
        data class PurchaseItemsResult(val purchaseItemsData: Result<List<PurchaseItem>>) :
            DataResult<List<PurchaseItem>>(purchaseItemsData) // H币购买项目列表

        data class PassesResult(val passesData: Result<List<PurchaseItem>>) :
            DataResult<List<PurchaseItem>>(passesData) // 权益列表
    }

    object Loading : DepositHomeResult() // 显示Loading界面

    object Finish : DepositHomeResult() // 结束Loading界面
}
