/*
 * Mimics remote API calls locally: each method returns a Retrofit Response wrapping an
 * ApiResponse. Each reading method would get there by loading a raw resource through
 * loadJsonFromRaw and decoding it with JSON.ignoreJson and the serializer that matches its payload
 * type. None of the request arguments the methods accept is ever read, so results cannot vary with
 * input. SDKManager.safeContext is evaluated as an argument before loadJsonFromRaw runs, so its
 * getter is reached even though decoding never is. The class holds no state, and its methods can
 * be called in any order.
 */
package com.fendavo.sdk.data.datasource.local

import android.content.Context

import com.fendavo.sdk.R
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.model.api.account.request.AccountBindRequest
import com.fendavo.sdk.data.model.api.account.request.BindingRequest
import com.fendavo.sdk.data.model.api.account.response.AccountBindResponse
import com.fendavo.sdk.data.model.api.account.response.BindResponse
import com.fendavo.sdk.data.model.api.account.response.GuestResponse
import com.fendavo.sdk.data.model.api.deposit.request.ChannelInfoRequest
import com.fendavo.sdk.data.model.api.deposit.request.PassesRequest
import com.fendavo.sdk.data.model.api.deposit.response.AmountsResponse
import com.fendavo.sdk.data.model.api.deposit.response.ChannelInfoResponse
import com.fendavo.sdk.data.model.api.deposit.response.CouponsResponse
import com.fendavo.sdk.data.model.api.deposit.response.PartyCardResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.model.api.proxy.response.ProxyResponse
import com.fendavo.sdk.data.model.unity.AnnouncementInfoResponse
import com.fendavo.sdk.ui.until.component.TokenType

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

/**
 * Builds canned responses from raw JSON resources instead of calling the network. Every method
 * here except fetchGuestAccountWithError goes through loadJsonFromRaw, which always throws. Those
 * methods therefore throw IllegalStateException rather than return a Response.
 */
class FakeDataSource {
    /**
     * Marked suspend but never suspends. body is ignored, and the resource id is
     * R.raw.bind_game_id, the same one fetchBindAccount reads, here decoded as
     * AccountBindResponse.
     */
    suspend fun fetchAccountBind(body: AccountBindRequest): Response<ApiResponse<AccountBindResponse>> {
        val json = loadJsonFromRaw(SDKManager.safeContext, R.raw.bind_game_id)
        return Response.success(
            JSON.ignoreJson.decodeFromString(
                ApiResponse.serializer(AccountBindResponse.serializer()),
                json
            )
        )
    }

    /**
     * Reads the same R.raw.bind_game_id resource as fetchAccountBind, so both would share one JSON
     * text but decode it with BindResponse.serializer instead.
     */
    suspend fun fetchBindAccount(body: BindingRequest): Response<ApiResponse<BindResponse>> {
        val json = loadJsonFromRaw(SDKManager.safeContext, R.raw.bind_game_id)
        return Response.success(
            JSON.ignoreJson.decodeFromString(
                ApiResponse.serializer(BindResponse.serializer()),
                json
            )
        )
    }

    /**
     * All three parameters default to null and none is read, so the guest response depends only on
     * the R.raw.guess resource.
     */
    fun fetchGuestAccount(
        clientId: String? = null,
        token: String? = null,
        tokenType: TokenType? = null
    ): Response<ApiResponse<GuestResponse>> {
        val json = loadJsonFromRaw(SDKManager.safeContext, R.raw.guess)
        return Response.success(
            JSON.ignoreJson.decodeFromString(
                ApiResponse.serializer(GuestResponse.serializer()),
                json
            )
        )
    }

    /**
     * Builds its result without touching any resource. Response.error gives isSuccessful false and
     * a null body(), while errorBody() carries the text Bad Gateway with an application/json media
     * type. Retrofit rejects codes below 400 with IllegalArgumentException, and 502 passes that
     * check.
     */
    fun fetchGuestAccountWithError(
        clientId: String? = null,
        token: String? = null,
        tokenType: TokenType? = null
    ): Response<ApiResponse<GuestResponse>> {
        return Response.error(
            502,
            "Bad Gateway".toResponseBody("application/json".toMediaTypeOrNull())
        )
    }

    /**
     * ptype and amount both default to null and are ignored; the payload comes from
     * R.raw.amounts_response.
     */
    fun fetchDepositAmountChannels(
        ptype: Int? = null,
        amount: String? = null
    ): Response<ApiResponse<AmountsResponse>> {
        val json = loadJsonFromRaw(SDKManager.safeContext, R.raw.amounts_response)
        return Response.success(
            JSON.ignoreJson.decodeFromString(
                ApiResponse.serializer(AmountsResponse.serializer()),
                json
            )
        )
    }

    /**
     * When data is omitted, a fresh PassesRequest() is built on each call, yet it is not read
     * either.
     */
    fun fetchDepositPasses(data: PassesRequest = PassesRequest()): Response<ApiResponse<PartyCardResponse>> {
        val json = loadJsonFromRaw(SDKManager.safeContext, R.raw.passes_response)
        return Response.success(
            JSON.ignoreJson.decodeFromString(
                ApiResponse.serializer(PartyCardResponse.serializer()),
                json
            )
        )
    }

    fun fetchCoupons(): Response<ApiResponse<CouponsResponse>> {
        val json = loadJsonFromRaw(SDKManager.safeContext, R.raw.coupons)
        return Response.success(
            JSON.ignoreJson.decodeFromString(
                ApiResponse.serializer(CouponsResponse.serializer()),
                json
            )
        )
    }

    /**
     * Reads the resource named error rather than a channel-specific one, and decodes it as
     * ChannelInfoResponse.
     */
    fun fetchChannelInfo(request: ChannelInfoRequest): Response<ApiResponse<ChannelInfoResponse>> {
        val json = loadJsonFromRaw(SDKManager.safeContext, R.raw.error)
        return Response.success(
            JSON.ignoreJson.decodeFromString(
                ApiResponse.serializer(ChannelInfoResponse.serializer()),
                json
            )
        )
    }

    /**
     * Reads R.raw.proxy_error and decodes it as ProxyResponse.
     */
    fun fetchProxyDomain(): Response<ApiResponse<ProxyResponse>> {
        val json = loadJsonFromRaw(SDKManager.safeContext, R.raw.proxy_error)
        return Response.success(
            JSON.ignoreJson.decodeFromString(
                ApiResponse.serializer(ProxyResponse.serializer()),
                json
            )
        )
    }

    /**
     * clientId defaults to Config.unityConfig.clientID, read on each call that omits it. Because
     * language has no default and comes second, a call that gives only a language must name it, as
     * in fetchAnnouncementInfo(language = 1).
     */
    fun fetchAnnouncementInfo(clientId: String = Config.unityConfig.clientID, language: Int): Response<ApiResponse<AnnouncementInfoResponse>> {
        val json = loadJsonFromRaw(SDKManager.safeContext, R.raw.announcement_info)
        return Response.success(
            JSON.ignoreJson.decodeFromString(
                ApiResponse.serializer(AnnouncementInfoResponse.serializer()),
                json
            )
        )
    }

    // Mock JSON is not shipped in this build, so loading always fails.
    fun loadJsonFromRaw(context: Context = SDKManager.safeContext, resourceId: Int): String {
        // throw has type Nothing, which satisfies the String return type. context and resourceId
        // are never used, and the decode step in every caller is skipped.
        throw IllegalStateException("JSON resources are not available in release mode")
    }
}
