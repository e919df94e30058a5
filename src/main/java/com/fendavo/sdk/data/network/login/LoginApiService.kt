package com.fendavo.sdk.data.network.login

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
import com.fendavo.sdk.data.model.api.account.response.GameFunctionResponse
import com.fendavo.sdk.data.model.api.account.response.GuestResponse
import com.fendavo.sdk.data.model.api.account.response.IsVerifyAccountResponse
import com.fendavo.sdk.data.model.api.account.response.LoginResponse
import com.fendavo.sdk.data.model.api.account.response.RefreshTokenResponse
import com.fendavo.sdk.data.model.api.account.response.RegisterResponse
import com.fendavo.sdk.data.model.api.account.response.SendVerifyEmailResponse
import com.fendavo.sdk.data.model.api.account.response.UserInfoResponse
import com.fendavo.sdk.data.model.api.account.response.VerifyEmailResponse
import com.fendavo.sdk.data.model.api.platform.response.ApiResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every path starts with "/", so Retrofit resolves it from the host root and drops any path in the
 * base URL. Each call returns Response, so a non-2xx status does not throw; callers must check
 * isSuccessful and the body themselves. The captcha headers are nullable, and Retrofit leaves a
 * null header out, so a guarded call carries only the token of the captcha that was solved.
 * isVerifyAccount and userInfo take no parameters, so the server can only identify the
 * user from headers added outside this interface. refreshToken takes the whole Authorization
 * value, so the caller must build its full form itself.
 */
interface LoginApiService {

    companion object {
        /**
         * Every path here is built from this constant, so changing it moves all login endpoints
         * together. NewsApiService keeps its own copy, and RechargeApiService writes v1 literally,
         * so neither follows this one.
         */
        const val version = "v1"
    }

    //User Oauth登入
    @POST("/$version/users/oauth-login")
    suspend fun getAccessToken(
        @Body req: LoginRequest,
    ): Response<ApiResponse<AccessTokenResponse>>

    //Oauth 登入
    @POST("/$version/users/login-oauth")
    suspend fun loginOAuth(
        @Body req: LoginRequest,
    ): Response<ApiResponse<LoginResponse>>

    //User登入
    @POST("/$version/users/login")
    suspend fun login(
        @Header("Recaptcha-Token") googleToken: String?,
        @Header("Turnstile-Token") cfToken: String?,
        @Header("Hcaptcha-Token") hcaptchaToken: String?,
        @Body req: LoginRequest,
    ): Response<ApiResponse<LoginResponse>>

    //發送認證郵件
    @POST("/$version/accounts/email/verify/mail")
    suspend fun sendVerifyCode(
        @Header("Recaptcha-Token") googleToken: String?,
        @Header("Turnstile-Token") cfToken: String?,
        @Header("Hcaptcha-Token") hcaptchaToken: String?,
        @Body req: SendVerifyEmailRequest,
    ): Response<ApiResponse<String>>

    //發送認證郵件
    @POST("/$version/accounts/reset/email/verify")
    suspend fun sendVerifyEmail(
        @Header("Recaptcha-Token") googleToken: String?,
        @Header("Turnstile-Token") cfToken: String?,
        @Header("Hcaptcha-Token") hcaptchaToken: String?,
        @Body req: SendResetEmailRequest,
    ): Response<ApiResponse<SendVerifyEmailResponse>>

    //驗證認證郵件驗證碼
    @POST("/$version/accounts/email/verify")
    suspend fun verifyEmail(
        @Header("Recaptcha-Token") googleToken: String?,
        @Header("Turnstile-Token") cfToken: String?,
        @Header("Hcaptcha-Token") hcaptchaToken: String?,
        @Body req: VerifyEmailRequest,
    ): Response<ApiResponse<VerifyEmailResponse>>

    //重設密碼
    @POST("/$version/accounts/reset/password")
    suspend fun resetPassword(
        @Header("Recaptcha-Token") googleToken: String?,
        @Header("Turnstile-Token") cfToken: String?,
        @Header("Hcaptcha-Token") hcaptchaToken: String?,
        @Body req: ResetPasswordRequest,
    ): Response<ApiResponse<String>>

    //Oauth註冊
    @POST("/$version/accounts/register-oauth")
    suspend fun registerOAuth(
        @Body req: RegisterRequest,
    ): Response<ApiResponse<LoginResponse>>

    //User註冊
    @POST("/$version/accounts/register")
    suspend fun register(
        @Header("Recaptcha-Token") googleToken: String?,
        @Header("Turnstile-Token") cfToken: String?,
        @Header("Hcaptcha-Token") hcaptchaToken: String?,
        @Body req: RegisterRequest,
    ): Response<ApiResponse<RegisterResponse>>

    //獲取訪客帳號
    @GET("/$version/accounts/guest/{clientId}")
    suspend fun getGuestAccount(
        @Path("clientId") clientID: String,
        @Header("Recaptcha-Token") googleToken: String?,
        @Header("Turnstile-Token") cfToken: String?,
        @Header("Hcaptcha-Token") hcaptchaToken: String?,
    ): Response<ApiResponse<GuestResponse>>

    //檢查帳號條件 (註冊帳號/輸入EMAIL)
    @GET("/$version/accounts/game")
    suspend fun isVerifyAccount(

    ): Response<ApiResponse<IsVerifyAccountResponse>>

    //獲取使用者資訊
    @GET("/$version/users/info")
    suspend fun userInfo(

    ): Response<ApiResponse<UserInfoResponse>>

    //綁定帳號 by OAuth
    @POST("/$version/users/game-id/bind")
    suspend fun bind(
        @Body req: BindingRequest,
    ): Response<ApiResponse<BindResponse>>

    //綁定帳號 by OAuth or Email
    @POST("/$version/users/account/bind")
    suspend fun accountBind(
        @Body req: AccountBindRequest,
    ): Response<ApiResponse<AccountBindResponse>>

    //刷新 Token
    @POST("/$version/users/refresh/token")
    suspend fun refreshToken(
        @Header("Authorization") refreshToken: String,
    ): Response<ApiResponse<RefreshTokenResponse>>

    //功能控制
    @GET("/$version/accounts/functions/games/{client_id}")
    suspend fun gameFunctions(
        @Path("client_id") clientId: String,
    ): Response<ApiResponse<GameFunctionResponse>>
}
