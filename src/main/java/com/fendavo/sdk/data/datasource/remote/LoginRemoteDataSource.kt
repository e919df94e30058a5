/*
 * Passes account requests straight to the login API service, one service call per method: guest,
 * register, login, OAuth, access token, password reset, email verification, binding, token
 * refresh, verification status and user profile. It returns the Retrofit Response as is, so the
 * caller sees the HTTP status and body as sent. Nothing is cached or converted, and no exception
 * is caught, so anything a suspend call throws reaches the caller. The captcha-guarded methods
 * share one rule: the token goes into exactly one of the Google, CF or HCaptcha fields, chosen by
 * tokenType, and the other two are sent as null.
 */
package com.fendavo.sdk.data.datasource.remote

import com.fendavo.sdk.data.model.api.account.request.AccountBindRequest
import com.fendavo.sdk.data.model.api.account.request.BindingRequest
import com.fendavo.sdk.data.model.api.account.request.LoginRequest
import com.fendavo.sdk.data.model.api.account.request.RegisterRequest
import com.fendavo.sdk.data.model.api.account.request.ResetPasswordRequest
import com.fendavo.sdk.data.model.api.account.request.SendResetEmailRequest
import com.fendavo.sdk.data.model.api.account.request.SendVerifyEmailRequest
import com.fendavo.sdk.data.model.api.account.request.VerifyEmailRequest
import com.fendavo.sdk.data.model.api.account.response.AccessTokenResponse
import com.fendavo.sdk.data.model.api.account.response.AccountBindResponse
import com.fendavo.sdk.data.model.api.account.response.BindResponse
import com.fendavo.sdk.data.model.api.account.response.GuestResponse
import com.fendavo.sdk.data.model.api.account.response.IsVerifyAccountResponse
import com.fendavo.sdk.data.model.api.account.response.LoginResponse
import com.fendavo.sdk.data.model.api.account.response.RefreshTokenResponse
import com.fendavo.sdk.data.model.api.account.response.RegisterResponse
import com.fendavo.sdk.data.model.api.account.response.SendVerifyEmailResponse
import com.fendavo.sdk.data.model.api.account.response.UserInfoResponse
import com.fendavo.sdk.data.model.api.account.response.VerifyEmailResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import com.fendavo.sdk.data.network.API
import com.fendavo.sdk.data.network.login.LoginApiService
import com.fendavo.sdk.ui.until.component.TokenType
import retrofit2.Response

/**
 * The service comes from the provider on every method call, and the default reads
 * API.loginApiService each time. With tokenType HCaptcha and token "t1", hcaptchaToken is "t1" and
 * googleToken and cfToken are null. A null token, or any tokenType other than those three, sends
 * all three as null. The argument order differs between methods: fetchLoginAccount takes the token
 * first, guest and register take token before tokenType, and reset and email take tokenType before
 * token. Named arguments avoid swapping them. fetchSendForgetVerifyEmail calls sendVerifyEmail,
 * while fetchSendVerifyEmail calls sendVerifyCode.
 */
class LoginRemoteDataSource(
    private val getApiService: () -> LoginApiService = { API.loginApiService }
) {

    /**
     * 从服务器获取游客账号
     * 支持多种验证码类型：Google、CF、HCaptcha
     *
     * @param clientId 游客客户端ID
     * @param token 验证码token
     * @param tokenType 验证码类型
     * @return Response<ApiResponse<GuestResponse>> API响应
     */
    suspend fun fetchGuestAccount(
        clientId: String,
        token: String?,
        tokenType: TokenType
    ): Response<ApiResponse<GuestResponse>> =
        getApiService().getGuestAccount(
            clientID = clientId,
            googleToken = if (tokenType == TokenType.Google) token else null,
            cfToken = if (tokenType == TokenType.CF) token else null,
            hcaptchaToken = if (tokenType == TokenType.HCaptcha) token else null
        )


    /**
     * 在远程服务器注册新账号
     * 
     * @param body 注册请求对象
     * @param token 验证码token
     * @param tokenType 验证码类型
     * @return Response<ApiResponse<RegisterResponse>> API响应
     */
    suspend fun fetchRegisterAccount(
        body: RegisterRequest,
        token: String?,
        tokenType: TokenType
    ): Response<ApiResponse<RegisterResponse>> =
        getApiService().register(
            googleToken = if (tokenType == TokenType.Google) token else null,
            cfToken = if (tokenType == TokenType.CF) token else null,
            hcaptchaToken = if (tokenType == TokenType.HCaptcha) token else null,
            req = body
        )


    /** 调用OAuth注册接口 */
    suspend fun fetchRegisterOAuthAccount(
        body: RegisterRequest
    ): Response<ApiResponse<LoginResponse>> =
        getApiService().registerOAuth(
            req = body
        )

    /** 调用OAuth登录接口 */
    suspend fun fetchOAuthLoginAccount(
        body: LoginRequest
    ): Response<ApiResponse<LoginResponse>> =
        getApiService().loginOAuth(
            req = body
        )

    /** 调用获取access_token接口 */
    suspend fun fetchAccessToken(
        body: LoginRequest
    ): Response<ApiResponse<AccessTokenResponse>> =
        getApiService().getAccessToken(
            req = body
        )

    /** 调用账号绑定接口 */
    suspend fun fetchAccountBind(
        body: AccountBindRequest
    ): Response<ApiResponse<AccountBindResponse>> =
        getApiService().accountBind(
            req = body
        )


    /**
     * 从远程服务器登录账号
     * 
     * @param token 验证码token
     * @param body 登录请求对象
     * @param tokenType 验证码类型
     * @return Response<ApiResponse<LoginResponse>> API响应
     */
    suspend fun fetchLoginAccount(
        token: String?,
        body: LoginRequest,
        tokenType: TokenType
    ): Response<ApiResponse<LoginResponse>> =
        getApiService().login(
            googleToken = if (tokenType == TokenType.Google) token else null,
            cfToken = if (tokenType == TokenType.CF) token else null,
            hcaptchaToken = if (tokenType == TokenType.HCaptcha) token else null,
            req = body
        )


    /** 重置密码 */
    suspend fun fetchResetPassword(
        body: ResetPasswordRequest,
        tokenType: TokenType,
        token: String?
    ): Response<ApiResponse<String>> =
        getApiService().resetPassword(
            googleToken = if (tokenType == TokenType.Google) token else null,
            cfToken = if (tokenType == TokenType.CF) token else null,
            hcaptchaToken = if (tokenType == TokenType.HCaptcha) token else null,
            req = body
        )


    /** 发送忘记密码验证码邮件 */
    suspend fun fetchSendForgetVerifyEmail(
        body: SendResetEmailRequest,
        tokenType: TokenType,
        token: String?
    ): Response<ApiResponse<SendVerifyEmailResponse>> =
        getApiService().sendVerifyEmail(
            googleToken = if (tokenType == TokenType.Google) token else null,
            cfToken = if (tokenType == TokenType.CF) token else null,
            hcaptchaToken = if (tokenType == TokenType.HCaptcha) token else null,
            req = body
        )


    /** 发送验证码邮件 */
    suspend fun fetchSendVerifyEmail(
        body: SendVerifyEmailRequest,
        tokenType: TokenType,
        token: String?
    ): Response<ApiResponse<String>> =
        getApiService().sendVerifyCode(
            googleToken = if (tokenType == TokenType.Google) token else null,
            cfToken = if (tokenType == TokenType.CF) token else null,
            hcaptchaToken = if (tokenType == TokenType.HCaptcha) token else null,
            req = body
        )


    /** 校验邮箱验证码 */
    suspend fun fetchVerifyEmail(
        body: VerifyEmailRequest,
        tokenType: TokenType,
        token: String?
    ): Response<ApiResponse<VerifyEmailResponse>> =
        getApiService().verifyEmail(
            googleToken = if (tokenType == TokenType.Google) token else null,
            cfToken = if (tokenType == TokenType.CF) token else null,
            hcaptchaToken = if (tokenType == TokenType.HCaptcha) token else null,
            req = body
        )


    /** 账号绑定 */
    suspend fun fetchBindAccount(
        body: BindingRequest
    ): Response<ApiResponse<BindResponse>> =
        getApiService().bind(
            req = body
        )

    /** 刷新token */
    suspend fun fetchRefreshToken(
        refreshToken: String
    ): Response<ApiResponse<RefreshTokenResponse>> =
        getApiService().refreshToken(
            refreshToken = refreshToken
        )


    /**
     * 检查用户账号验证状态
     * 
     * @return Response<ApiResponse<IsVerifyAccountResponse>> API响应，包含验证状态信息
     */
    suspend fun isVerifyAccount(
    ): Response<ApiResponse<IsVerifyAccountResponse>> = getApiService().isVerifyAccount()


    /**
     * 获取用户信息
     * 从远程服务器获取用户的个人资料信息
     *
     * @return Response<ApiResponse<UserInfoResponse>> 用户信息响应
     */
    suspend fun fetchUserInfo(): Response<ApiResponse<UserInfoResponse>> = getApiService().userInfo()


}
