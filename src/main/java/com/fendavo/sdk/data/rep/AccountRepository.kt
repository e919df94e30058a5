/*
 * Gathers the SDK's account operations behind one object. Each fetch method builds a request model
 * from its arguments and runs the matching LoginRemoteDataSource or RechargeRemoteDataSource call
 * inside a wrapper block, and returns whatever that wrapper yields. Most calls go through apiFlow,
 * and the points query goes through urlEncodeApiFlow. The stored login result, remembered account
 * and user email are read and written straight through AccountLocalDataSource, with no copy held
 * in this class.
 */
package com.fendavo.sdk.data.rep

import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.datasource.local.AccountLocalDataSource
import com.fendavo.sdk.data.datasource.local.FakeDataSource
import com.fendavo.sdk.data.datasource.remote.LoginRemoteDataSource
import com.fendavo.sdk.data.datasource.remote.RechargeRemoteDataSource
import com.fendavo.sdk.data.model.api.account.request.AccountBindRequest
import com.fendavo.sdk.data.model.api.account.request.BindingRequest
import com.fendavo.sdk.data.model.api.account.request.LoginRequest
import com.fendavo.sdk.data.model.api.account.request.RegisterRequest
import com.fendavo.sdk.data.model.api.account.request.ResetPasswordRequest
import com.fendavo.sdk.data.model.api.account.request.SendResetEmailRequest
import com.fendavo.sdk.data.model.api.account.request.SendVerifyEmailRequest
import com.fendavo.sdk.data.model.api.account.request.VerifyEmailRequest
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.network.horny.HornyApiFlow
import com.fendavo.sdk.data.network.recharge.UrlEncodeApiFlow
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.presentation.login.verify.VerifyType
import com.fendavo.sdk.ui.until.component.TokenType

/**
 * Every collaborator is a constructor parameter with a default instance, so a caller can pass its
 * own sources or wrappers in place of the defaults.
 */
class AccountRepository(
    private val dataSource: RechargeRemoteDataSource = RechargeRemoteDataSource(),
    private val remoteSource: LoginRemoteDataSource = LoginRemoteDataSource(),
    private val localSource: AccountLocalDataSource = AccountLocalDataSource(),
    private val fakeDataSource: FakeDataSource = FakeDataSource(),
    private val urlEncodeApiFlow: UrlEncodeApiFlow = UrlEncodeApiFlow(),
    private val apiFlow: HornyApiFlow = HornyApiFlow()
) {
    // region fetch
    suspend fun fetchGuestAccount(clientId: String, token: String, tokenType: TokenType) = apiFlow.apiFlow {
        remoteSource.fetchGuestAccount(clientId, token, tokenType)
    }

    fun fetchRegisterAccount(
        token: String, tokenType: TokenType, account: String, password: String, birthday: Long?, authKind: AuthKind, bindAccountToken: String? = null
    ) = apiFlow.apiFlow {
        // bindAccountToken defaults to null, so a plain registration passes null as the bind token
        // to RegisterRequest.create.
        val registerRequest = RegisterRequest.create(account, password, birthday, authKind.id, bindAccountToken)
        remoteSource.fetchRegisterAccount(registerRequest, token, tokenType)
    }

    /**
     * Registers the account of an OAuth sign-in; the sign-in's code goes as the bind token.
     */
    fun fetchRegisterOAuthAccount(account: String, password: String, birthday: Long?, authKind: AuthKind, code: String) = apiFlow.apiFlow {
        // Unlike fetchRegisterAccount, no token or tokenType is passed here, only the request
        // built from the OAuth code.
        remoteSource.fetchRegisterOAuthAccount(RegisterRequest.create(account, password, birthday, authKind.id, code))
    }

    suspend fun fetchLoginAccount(token: String, authKind: Int, tokenType: TokenType, account: String, password: String) = apiFlow.apiFlow {
        // Here authKind arrives as a raw Int, while the register and bind methods take an AuthKind
        // and send its id.
        val loginRequest = LoginRequest.create(authKind, account, password)
        remoteSource.fetchLoginAccount(token, loginRequest, tokenType)
    }

    fun fetchOAuthLoginAccount(authKind: Int, account: String, password: String) = apiFlow.apiFlow {
        val loginRequest = LoginRequest.create(authKind, account, password)
        // Builds the same LoginRequest as fetchLoginAccount but sends it without a token or
        // tokenType.
        remoteSource.fetchOAuthLoginAccount(loginRequest)
    }

    suspend fun fetchAccessToken(authKind: Int, account: String, password: String) = apiFlow.apiFlow {
        val loginRequest = LoginRequest.create(authKind, account, password)
        // The same login request goes to the access-token call rather than the login call.
        remoteSource.fetchAccessToken(loginRequest)
    }

    suspend fun fetchAccountBind(account: String, password: String, authKind: AuthKind) = apiFlow.apiFlow {
        val accountBindRequest = AccountBindRequest.create(authKind.id, account, password)
        remoteSource.fetchAccountBind(accountBindRequest)
    }

    suspend fun fetchBindAccount(guestToken: String) = apiFlow.apiFlow {
        val bindAccountRequest = BindingRequest.create(guestToken)
        // The guest token is the only input, so it alone identifies the guest account being bound.
        remoteSource.fetchBindAccount(bindAccountRequest)
    }

    /**
     * This is the only call in this class that passes false to apiFlow; every other apiFlow call
     * uses the default.
     */
    suspend fun fetchRefreshToken(refreshToken: String) = apiFlow.apiFlow(false) {
        remoteSource.fetchRefreshToken(refreshToken)
    }

    suspend fun fetchGetPoints(data: String) = urlEncodeApiFlow.apiFlow(data) {
        // The block receives its argument from urlEncodeApiFlow rather than using data directly.
        dataSource.fetchGetPoints(it)
    }

    suspend fun fetchResetPassword(verifyCode: String, password: String, tokenType: TokenType, token: String) = apiFlow.apiFlow {
        // The constructor takes the password first and the code second, which is the reverse of
        // this method's parameter order.
        val resetPasswordRequest = ResetPasswordRequest(password, verifyCode)
        remoteSource.fetchResetPassword(resetPasswordRequest, tokenType, token)
    }

    suspend fun fetchSendResetVerifyEmail(email: String, language: Int, platform: Int, tokenType: TokenType, token: String) = apiFlow.apiFlow {
        val sendResetEmailRequest = SendResetEmailRequest(email, language, platform)
        // The reset-email request goes to the forget-password endpoint of the remote source.
        remoteSource.fetchSendForgetVerifyEmail(sendResetEmailRequest, tokenType, token)
    }

    suspend fun fetchSendVerifyEmail(email: String, language: Int, userId: String, tokenType: TokenType, token: String) = apiFlow.apiFlow {
        // The code type is fixed to EMAIL_VERIFY_TYPE_MAIN, which is the same value that
        // fetchVerifyEmail sends, so a code sent here is checked under the same type.
        val sendVerifyEmailRequest = SendVerifyEmailRequest(email, language, userId = userId, emailCodeType = VerifyType.EMAIL_VERIFY_TYPE_MAIN.value)
        remoteSource.fetchSendVerifyEmail(sendVerifyEmailRequest, tokenType, token)
    }

    suspend fun fetchVerifyEmail(email: String, verifyCode: String, userId: String, tokenType: TokenType, token: String) = apiFlow.apiFlow {
        // The auth kind is fixed to HORNY, and the client id is read from Config.unityConfig at
        // call time, so the caller supplies only the email, user, code and token.
        val verifyEmailRequest = VerifyEmailRequest(AuthKind.HORNY.id, Config.unityConfig.clientID, email, userId, verifyCode, VerifyType.EMAIL_VERIFY_TYPE_MAIN.value)
        remoteSource.fetchVerifyEmail(verifyEmailRequest, tokenType, token)
    }

    fun fetchIsVerifyAccount() = apiFlow.apiFlow {
        // Takes no arguments, so any identity for this check comes from the remote source itself.
        remoteSource.isVerifyAccount()
    }

    fun fetchUserInfo() = apiFlow.apiFlow {
        remoteSource.fetchUserInfo()
    }
    // endregion


    // region getter or setter
    val loginResult: LoginResult?
        get() = localSource.loginResult

    fun saveLoginResult(loginResult: LoginResult) {
        localSource.saveLoginResult(loginResult)
    }

    fun clearLoginResult() {
        localSource.clearLoginResult()
    }

    val rememberAccount: String?
        get() = localSource.rememberAccount
    /**
     * The parameter is named email, but it is stored as the remembered account that
     * rememberAccount returns.
     */
    fun saveRememberAccount(email: String) {
        localSource.saveRememberAccount(email)
    }

    val userEmail: String?
        get() = localSource.userEmail
    /**
     * Saves what userEmail returns; the email is not kept in rememberAccount.
     */
    fun saveUserEmail(email: String) {
        localSource.saveUserEmail(email)
    }
    // endregion
}
