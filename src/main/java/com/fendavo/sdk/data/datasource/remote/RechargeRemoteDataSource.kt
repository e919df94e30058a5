/*
 * Forwards recharge requests to the recharge API service, one service call per method: deposit
 * channels, points, user level, passes, subscriptions, coupons, invoice carrier, payment info,
 * order status, HCoin and items. It returns the Retrofit Response unchanged, so callers check the
 * HTTP status and the ApiResponse body themselves. No exception is caught here, so errors thrown
 * by a suspend call propagate. Pass purchase, pass subscription and fetchChannelInfo all return
 * ChannelInfoResponse. Both the standard and the SunPay status queries return
 * DepositStatusResponse, so one handler can serve each group.
 */
package com.fendavo.sdk.data.datasource.remote

import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import com.fendavo.sdk.data.model.api.deposit.request.ChannelInfoRequest
import com.fendavo.sdk.data.model.api.deposit.request.DepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.request.PassesRequest
import com.fendavo.sdk.data.model.api.deposit.request.PurchaseRequest
import com.fendavo.sdk.data.model.api.deposit.request.SunPayDepositStatusRequest
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.model.api.deposit.response.ChannelInfoResponse
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetailResponse
import com.fendavo.sdk.data.model.api.deposit.response.CouponsResponse
import com.fendavo.sdk.data.model.api.deposit.response.DepositStatusResponse
import com.fendavo.sdk.data.model.api.deposit.response.HCoinResponse
import com.fendavo.sdk.data.model.api.deposit.response.ItemsResponse
import com.fendavo.sdk.data.model.api.deposit.response.PartyCardResponse
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsHistoryResponse
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsResponse
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.network.API
import com.fendavo.sdk.data.network.recharge.RechargeApiService
import retrofit2.Response

/**
 * The service provider runs on every method call rather than once at construction, and the default
 * reads API.rechargeApiService. Most methods pass their argument through as given.
 * fetchDepositPasses instead unpacks PassesRequest and sends only its language and coin_type
 * values, so any other field of that request is not sent. fetchDepositAmountChannels defaults
 * ptype and amount to null, so calling it with no arguments passes null for both. fetchCarrier
 * calls getInvoicePreference. fetchGetPoints hands its map over without checking the keys.
 */
class RechargeRemoteDataSource(
    private val getApiService: () -> RechargeApiService = { API.rechargeApiService },
) {

    /** 获取当前用户点数 */
    suspend fun fetchGetPoints(
        params: Map<String, String>,
    ): Response<ApiResponse<GetPointsResponse>> =
        getApiService().getPoints(params)

    /**
     * 充值服务器通道
     * 获取可用的充值金额选项和充值渠道信息
     * @param ptype 类型
     * @param amount 金额
     * */
    suspend fun fetchDepositAmountChannels(
        ptype: Int? = null,
        amount: String? = null,
    ): Response<ApiResponse<AmountsResponse>> =
        getApiService().getDepositAmountChannels(
            ptype = ptype,
            amount = amount
        )

    /**
     * 用戶等級
     */
    suspend fun fetchUserLevel(): Response<ApiResponse<UserLevelResponse>> =
        getApiService().getUserLevel()

    /**
     * 获取通行证列表
     */
    suspend fun fetchDepositPasses(data: PassesRequest): Response<ApiResponse<PartyCardResponse>> =
        getApiService().getPasses(data.language, data.coin_type)

    /**
     * 获取订阅状态
     */
    suspend fun fetchSubscriptionsStatus(): Response<ApiResponse<SubscriptionsResponse>> =
        getApiService().getSubscriptionsStatus()

    /**
     * 获取订阅历史
     */
    suspend fun fetchSubscriptionsHistories(): Response<ApiResponse<SubscriptionsHistoryResponse>> =
        getApiService().getSubscriptionsHistories()


    /**
     * 获取可用优惠券
     */
    suspend fun fetchCoupons(): Response<ApiResponse<CouponsResponse>> =
        getApiService().getCoupons()


    /**
     * 获取优惠券详情
     */
    suspend fun fetchCouponDetail(id: Int): Response<ApiResponse<CouponDetailResponse>> =
        getApiService().getCouponDetail(id)


    /**
     * 获取默认发票载具
     */
    suspend fun fetchCarrier(): Response<ApiResponse<CarrierResponse>> =
        getApiService().getInvoicePreference()


    /**
     * 获取支付信息
     */
    suspend fun fetchChannelInfo(request: ChannelInfoRequest): Response<ApiResponse<ChannelInfoResponse>> =
        getApiService().getChannelInfo(request)


    /**
     * 获取订单状态信息
     */
    suspend fun fetchDepositStatus(data: DepositStatusRequest): Response<ApiResponse<DepositStatusResponse>> =
        getApiService().getDepositStatus(data)


    /**
     * 获取订单状态信息(SunPay)
     */
    suspend fun fetchSunPayDepositStatus(data: SunPayDepositStatusRequest): Response<ApiResponse<DepositStatusResponse>> =
        getApiService().getSunPayDepositStatus(data)

    /**
     * 购买通行证
     */
    suspend fun fetchPassPurchase(
        id: Int,
        data: PurchaseRequest
    ): Response<ApiResponse<ChannelInfoResponse>> =
        getApiService().purchasePass(id, data)


    /**
     * 订阅通行证
     */
    suspend fun fetchPassSubscriptions(
        id: Int,
        data: PurchaseRequest
    ): Response<ApiResponse<ChannelInfoResponse>> =
        getApiService().subscriptionsPass(id, data)


    /**
     * 取消订阅
     */
    suspend fun fetchCancelSubscriptions(id: Int): Response<ApiResponse<String>> =
        getApiService().cancelSubscription(id)

    /**
     * 获取用户HCoin
     */
    suspend fun fetchHCoin(): Response<ApiResponse<HCoinResponse>> =
        getApiService().getHCoin()

    /**
     * 获取物品列表
     */
    suspend fun fetchItems(): Response<ApiResponse<ItemsResponse>> =
        getApiService().getItems()





}
