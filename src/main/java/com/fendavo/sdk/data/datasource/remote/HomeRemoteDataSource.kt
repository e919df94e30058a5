/*
 * Sends a feedback report to the home API service. It puts the captcha token into the one request
 * field that matches its type and returns the raw Retrofit response unchanged.
 */
package com.fendavo.sdk.data.datasource.remote

import com.fendavo.sdk.data.model.api.home.reuqest.ServiceReportRequest
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.network.API
import com.fendavo.sdk.data.network.home.HomeApiService
import com.fendavo.sdk.ui.until.component.TokenType
import retrofit2.Response

/**
 * The provider lambda runs on every call, so the service is read when the request runs, not when
 * this object is built. With tokenType CF and token "abc", cfToken is "abc" and the other two
 * token fields are null.
 */
class HomeRemoteDataSource(
    private val getApiService: () -> HomeApiService = { API.homeApiService }
) {

    /**
     * 提交反馈到服务器
     * 支持多种验证码类型（Google、CF、HCaptcha）
     * 
     * @param body 包含用户反馈内容的请求对象
     * @param tokenType 验证码类型（Google、CF、HCaptcha等）
     * @param token 验证码验证后的令牌，根据tokenType选择对应的参数名
     * @return Response<ApiResponse<String>> API响应
     */
    suspend fun postServiceReport(
        body: ServiceReportRequest,
        tokenType: TokenType,
        token: String?
    ): Response<ApiResponse<String>> =
        getApiService().postServiceReport(
            body,
            googleToken = if (tokenType == TokenType.Google) token else null,
            cfToken = if (tokenType == TokenType.CF) token else null,
            hcaptchaToken = if (tokenType == TokenType.HCaptcha) token else null
        )


}
