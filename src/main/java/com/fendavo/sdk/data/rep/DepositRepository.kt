/*
 * Wraps the deposit, subscription, coupon, pass and item endpoints of RechargeRemoteDataSource for
 * callers that work with flows. Every fetch method hands its remote call to HornyApiFlow.apiFlow
 * and returns that Flow of Result unchanged, with no mapping or caching in between. The only local
 * state is the selected Carrier, which is written and read through SP. SP is created lazily from
 * SDKManager.safeContext on the first carrier save or read.
 */
package com.fendavo.sdk.data.rep

import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.datasource.local.FakeDataSource
import com.fendavo.sdk.data.datasource.local.SP
import com.fendavo.sdk.data.datasource.remote.RechargeRemoteDataSource
import com.fendavo.sdk.data.model.api.deposit.both.Carrier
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
import com.fendavo.sdk.data.network.horny.HornyApiFlow
import kotlinx.coroutines.flow.Flow

/**
 * The defaults build real collaborators, so a plain DepositRepository() works, while callers may
 * pass their own instances instead.
 */
class DepositRepository(
    private val dataSource: RechargeRemoteDataSource = RechargeRemoteDataSource(),
    private val fakeSource: FakeDataSource = FakeDataSource(),
    private val apiFlow: HornyApiFlow = HornyApiFlow()
){
    /**
     * Because of the lazy delegate, SDKManager.safeContext is read only when saveCarrier or
     * getCarrier first runs. It must be available by then, not when the repository is constructed.
     */
    private val sp: SP by lazy { SP(SDKManager.safeContext) }

    /**
     * This is the write side of the carrier pair. getCarrier returns whatever SP holds from the
     * latest storeCarrier call.
     */
    fun saveCarrier(carrier: Carrier) {
        sp.storeCarrier(carrier)
    }

    /**
     * The read is delegated entirely to SP, so the result when nothing has been saved yet is
     * whatever SP.getCarrier returns.
     */
    fun getCarrier(): Carrier = sp.getCarrier()

    /**
     * The request takes no arguments, so a function reference is passed in place of a lambda. The
     * same pattern is used in fetchCarrier.
     */
    suspend fun fetchUserLevelFlow(): Flow<Result<UserLevelResponse>> {
        return apiFlow.apiFlow(
            apiRequest = dataSource::fetchUserLevel
        )
    }

    suspend fun fetchCarrier(): Flow<Result<CarrierResponse>> {
        return apiFlow.apiFlow(
            apiRequest = dataSource::fetchCarrier
        )
    }



    /**
     * Fetch the data from the remote server
     * @param ptype the purchase type
     * @param amount the amount of the deposit
     * */
    fun fetchDepositAmountChannels(
        ptype: Int? = null,
        amount: String? = null
    ): Flow<Result<AmountsResponse>> {
        // The lambda captures ptype and amount. Their null defaults are forwarded unchanged, so
        // the data source decides how a missing filter is sent.
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchDepositAmountChannels(ptype, amount)
            }
        )

    }


    /**
     * Fetch the passes from the remote server
     * */
     suspend fun fetchDepositPasses(): Flow<Result<PartyCardResponse>> {
        // A new PassesRequest built with its default values is created for each call. Callers
        // therefore cannot customise this request.
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchDepositPasses(PassesRequest())
            }
        )
    }
    

    /**
     * Fetch the subscription status from the remote server
     * */
    fun fetchSubscriptionsStatus(): Flow<Result<SubscriptionsResponse>> {
        // This is not a suspend function, although it only builds a flow. It can be called outside
        // a coroutine, and the same holds for fetchCoupons, fetchHCoins, fetchItems and
        // fetchDepositAmountChannels.
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchSubscriptionsStatus()
            }
        )
    }

    /**
     * Fetch the subscription history from the remote server
     * */
    suspend fun fetchSubscriptionsHistories(): Flow<Result<SubscriptionsHistoryResponse>> {
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchSubscriptionsHistories()
            }
        )
    }


    /**
     * Fetch the data from the remote server
     * */
    fun fetchCoupons(): Flow<Result<CouponsResponse>> {
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchCoupons()
            }
        )
    }


    /**
     * Fetch the coupons detail data from the remote server
     * */
    suspend fun fetchCouponDetail(id: Int): Flow<Result<CouponDetailResponse>> {
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchCouponDetail(id)
            }
        )
    }


    /**
     * Purchase the pass with the given id
     * */
    suspend fun fetchPassPurchases(id: Int, data: PurchaseRequest): Flow<Result<ChannelInfoResponse>> {
        // The pass id and request body go through together. The result type is the same
        // ChannelInfoResponse that fetchPassSubscriptions and fetchChannelInfo return.
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchPassPurchase(id, data)
            }
        )
    }

    suspend fun fetchPassSubscriptions(id: Int, data: PurchaseRequest): Flow<Result<ChannelInfoResponse>>{
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchPassSubscriptions(id, data)
            }
        )
    }


    /**
     * The response body is surfaced as a raw String inside Result, with no typed model.
     */
    suspend fun fetchCancelSubscriptions(id: Int): Flow<Result<String>> {
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchCancelSubscriptions(id)
            }
        )
    }

    /**
     * Fetch the channel info from the remote server
     * */
    suspend fun fetchChannelInfo(request: ChannelInfoRequest): Flow<Result<ChannelInfoResponse>> {
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchChannelInfo(request)
            }
        )
    }

    /**
     * Fetch the deposit status from the remote server
     * */
    suspend fun fetchDepositStatus(data: DepositStatusRequest): Flow<Result<DepositStatusResponse>> {
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchDepositStatus(data)
            }
        )
    }

    /**
     * This takes its own request type but yields the same DepositStatusResponse as
     * fetchDepositStatus. Both status checks can therefore be handled by one consumer.
     */
    suspend fun fetchSunPayDepositStatus(data: SunPayDepositStatusRequest): Flow<Result<DepositStatusResponse>> {
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchSunPayDepositStatus(data)
            }
        )
    }



    /**
     * Fetch the H coins
     * */
    fun fetchHCoins(): Flow<Result<HCoinResponse>> {
        // Delegates to dataSource.fetchHCoin, the singular form of the method name.
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchHCoin()
            }
        )
    }


    /**
     * Fetch the data from the remote server
     * */
    fun fetchItems(): Flow<Result<ItemsResponse>> {
        return apiFlow.apiFlow(
            apiRequest = {
                dataSource.fetchItems()
            }
        )
    }



}
