/*
 * Declares the Retrofit calls behind recharging: item and amount catalogs, deposit orders and
 * their status, passes bought or subscribed to, subscription history and cancelling, points,
 * HCoin, user level, coupons and invoice preference. Each call returns Response, so a non-2xx
 * status reaches the caller instead of throwing, and callers must check both isSuccessful and the
 * ApiResponse body. When a caller omits the coin type or language, Kotlin evaluates the default on
 * that call, from GetCoinTypeUseCase and the current locale, so the defaults follow any change
 * between calls. Retrofit leaves out null query parameters, so paging, price filters and the
 * history time range are sent only when given.
 */
package com.fendavo.sdk.data.network.recharge

import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import com.fendavo.sdk.data.model.api.deposit.request.ChannelInfoRequest
import com.fendavo.sdk.data.model.api.deposit.request.DepositStatusRequest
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
import com.fendavo.sdk.data.model.vo.ApiLanguage
import com.fendavo.sdk.domain.usecase.deposit.GetCoinTypeUseCase
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 充值相關 API 服務
 */
interface RechargeApiService {

    //取得物品規格表
    @GET("/v1/items")
    suspend fun getItems(): Response<ApiResponse<ItemsResponse>>

    //取得充值通道資訊
    @POST("/v1/deposit")
    suspend fun getChannelInfo(
        @Body request: ChannelInfoRequest
    ): Response<ApiResponse<ChannelInfoResponse>>

    //取得限定價格
    @GET("/v1/deposit/coin-types/{ctype}/amount-channels?")
    suspend fun getDepositAmountChannels(
        @Path("ctype") type: Int = GetCoinTypeUseCase().execute(),
        @Query("ptype") ptype: Int? = null,
        @Query("amount") amount: String? = null,
    ): Response<ApiResponse<AmountsResponse>>

    //取得角色現有點數
    @FormUrlEncoded
    @POST("/v1/games/accounts/get-points")
    suspend fun getPoints(
        @FieldMap params: Map<String, String>
    ): Response<ApiResponse<GetPointsResponse>>

    //取得充值狀態
    @POST("/v1/deposit/order/status")
    suspend fun getDepositStatus(
        @Body request: DepositStatusRequest
    ): Response<ApiResponse<DepositStatusResponse>>

    //取得炫卡
    @GET("/v1/passes")
    suspend fun getPasses(
        @Query("language") language: Int = ApiLanguage.fromLocale().code,
        @Query("coin_type") coin_type: Int = GetCoinTypeUseCase().execute(),
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null
    ): Response<ApiResponse<PartyCardResponse>>

    //購買炫卡
    @POST("/v1/passes/{id}/purchases")
    suspend fun purchasePass(
        @Path("id") id: Int,
        @Body requestData: PurchaseRequest
    ): Response<ApiResponse<ChannelInfoResponse>>

    //取得HCoin點數
    @GET("/v1/users/hcoin")
    suspend fun getHCoin(): Response<ApiResponse<HCoinResponse>>

    //訂閱炫卡
    @POST("/v1/passes/{id}/subscriptions")
    suspend fun subscriptionsPass(
        @Path("id") id: Int,
        @Body requestData: PurchaseRequest
    ): Response<ApiResponse<ChannelInfoResponse>>

    //獲取炫卡訂閱狀態
    @GET("/v1/subscriptions")
    suspend fun getSubscriptionsStatus(): Response<ApiResponse<SubscriptionsResponse>>

    //取消訂閱
    @PUT("/v1/subscriptions/{id}/cancel")
    suspend fun cancelSubscription(@Path("id") id: Int): Response<ApiResponse<String>>

    /**
     * Takes no parameters, so the server can only tell whose invoice preference to return from
     * headers added outside this interface. Like every path here, it starts with "/", so it
     * resolves from the host root and drops any path in the base URL.
     */
    @GET("/v1/invoice/preference")
    suspend fun getInvoicePreference(): Response<ApiResponse<CarrierResponse>>

    //取得訂閱歷史紀錄
    @GET("/v1/subscriptions/histories")
    suspend fun getSubscriptionsHistories(
        @Query("start_time") start_time: Int? = null,
        @Query("end_time") end_time: Int? = null,
    ): Response<ApiResponse<SubscriptionsHistoryResponse>>

    /**
     * sunPay領貨狀態查詢
     * */
    @POST("/v1/deposit/order/status/sunpay")
    suspend fun getSunPayDepositStatus(
        @Body request: SunPayDepositStatusRequest
    ): Response<ApiResponse<DepositStatusResponse>>

    //取得用戶等級資訊
    @GET("/v1/users/level")
    suspend fun getUserLevel(): Response<ApiResponse<UserLevelResponse>>

    //Coupons
    @GET("/v1/users/coupons")
    suspend fun getCoupons(): Response<ApiResponse<CouponsResponse>>

    /**
     * Fetches one coupon by id, which Retrofit writes into the path as decimal text, so id 42
     * requests /v1/coupons/42.
     */
    @GET("/v1/coupons/{id}")
    suspend fun getCouponDetail(@Path("id") id: Int): Response<ApiResponse<CouponDetailResponse>>

}
