/*
 * Exposes the SDK to a Unity caller: each public method takes a task ID and a KotlinCallback, and
 * sends its answer through UnityCallbackManager instead of returning a value. setup registers its
 * own task and initialises the environment once per instance. It configures Config and tracing on
 * IO threads, then reports a cached login, a guest login or a cancelled result. Every other public
 * method goes through blockAPIFlow, which refuses a call while a task is pending, registers the
 * new task, checks Config.isSetup and then runs a suspend block on an IO coroutine.
 */
package com.fendavo.sdk

import android.app.Activity
import android.content.Context
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.JSON
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.account.response.GetPointsResponse
import com.fendavo.sdk.data.model.api.account.response.IsVerifyAccountResponse
import com.fendavo.sdk.data.model.unity.Error
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.data.model.unity.UserHCoins
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.GetPointsUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.LogoutUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.VerifyAccountUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.login.AuthKind
import com.fendavo.sdk.trace.TraceSDK
import com.orhanobut.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Unity 互動時的 API
 */
class UnityAPI {
    /**
     * Guards only initEnv. It is set the first time setup gets past the client ID check and then
     * stays true for this instance, so later setup calls skip SDKManager.init but still run
     * Config.setup again.
     */
    private var isSetup: Boolean = false

    /**
     * Created on first use and then shared by setup and logout, so every logout in this instance
     * goes through the same use case object.
     */
    private val logoutUseCase: LogoutUseCase by lazy { LogoutUseCase() }

    /**
     * 初始化
     *
     * @param taskID 任務ID，回調用於標記
     * @param currentActivity 當前的Activity
     * @param environmentType 環境類型
     * @param clientID 遊戲的appID
     * @param gameID 遊戲ID
     * @param newsID 公告的appID，若無則預設為gameID
     * @param name 遊戲名稱
     * @param callback 設置结果回調
     */
    @JvmOverloads
    fun setup(
        taskID: String,
        currentActivity: Activity,
        environmentType: Long,
        clientID: String,
        gameID: String,
        newsID: String = gameID,
        name: String,
        callback: KotlinCallback,
    ) {
        Logger.d("setup taskID: $taskID, clientID: $clientID, name: $name environmentType: $environmentType")
        // Rejects the call before it is registered, so the task that is still pending keeps its
        // callback. The rejected caller is answered directly with an error payload.
        if (isHasTask(taskID, callback)) return

        // Registered before the client ID check so that the empty-ID error below goes out with
        // this task registered.
        UnityCallbackManager.setCallbackAndTask(taskID, callback)

        if (clientID.isEmpty()) {
            UnityCallbackManager.onError(HornyException(HornyException.SETUP_DATA_INCOMPLETE))
            return
        }

        if (!isSetup) {
            // 初始化环境
            initEnv(currentActivity)
            isSetup = true
        }

        // Runs on the main dispatcher and switches to IO for each blocking step. The scope is not
        // stored anywhere, so nothing in this class can cancel this work once it is launched.
        CoroutineScope(Dispatchers.Main).launch {
            val successSetupConfig: Boolean = withContext(Dispatchers.IO) {
                try {
                    // A HornyException from configuration is reported to the task and becomes
                    // false. Exceptions of any other type are not caught in this block.
                    Config.setup(clientID, gameID, newsID, name, environmentType)
                    true
                } catch (e: HornyException) {
                    UnityCallbackManager.onError(e)
                    false
                }
            }

            // Trace setup runs even when Config failed. A trace failure is only logged, so the task
            // keeps its one answer; only a Config failure ends setup.
            val successInitTrace: Boolean = withContext(Dispatchers.IO) {
                var isSuccess = false
                try {
                    // The trace environment ID is looked up from the same environmentType that was
                    // passed to Config.setup.
                    TraceSDK.initialize(
                        currentActivity,
                        clientID,
                        ApiConfig.getConfigById(environmentType).id,
                    )

                    TraceSDK.trackFirstOpen(currentActivity, false)
                    isSuccess = true
                } catch (e: HornyException) {
                    Logger.e("trace setup failed: ${e.code}")
                }

                isSuccess
            }

            Logger.d("isTraceSuccess: $successInitTrace")

            // This check comes only after trace init has run. A failed Config therefore still
            // initialises tracing, but sends no second answer, because onError was already called
            // in the Config block.
            if (!successSetupConfig) {
                return@launch
            }

            // A null result means there is no cached login. That case leads to logout and a
            // cancelled LoginResult further down.
            val loginResult = withContext(Dispatchers.IO) {
                GetLoginResultUseCase().execute()
            }

            // 檢查快取
            if (loginResult != null) {
                // An account that is neither complete nor a guest login is logged out and answered
                // as cancelled. Otherwise, a result whose isGuestUser is true is sent as cached
                // with no server check, and any other result must pass isTokenValid first.
                if (loginResult.isAccountComplete || loginResult.isGuestLogin) {
                    try {
                        if (loginResult.isGuestUser) {
                            UnityCallbackManager.callbackToUnity(
                                UnityCallbackManager.json.encodeToString(
                                    loginResult,
                                ),
                                "",
                            )
                            return@launch
                        } else {
                            // 驗證 token 有效
                            if (!isTokenValid()) {
                                // 驗證 token 無效
                                logoutUseCase.execute()
                                // An unverified token is reported through onSuccess with isCancel
                                // = true and empty strings, not as an error, so the caller gets
                                // the same shape as for a user cancel.
                                UnityCallbackManager.onSuccess(
                                    JSON.encodeJson.encodeToString(
                                        LoginResult(
                                            isCancel = true,
                                            "",
                                            "",
                                            "",
                                            authKind = AuthKind.UNKNOWN.id,
                                        ),
                                    ),
                                )
                                return@launch
                            }
                        }
                    } catch (e: HornyException) {
                        // 驗證 token 無效
                        logoutUseCase.execute()
                        // Reached when isTokenValid rethrows the exception from a Result.Error as
                        // a HornyException. The stored login is cleared before the error is sent.
                        UnityCallbackManager.onError(e)
                        return@launch
                    }

                    // 驗證 token 有效
                    val userLoginResult = GetLoginResultUseCase().execute()
                    // 回傳成功結果給 Unity
                    UnityCallbackManager.callbackToUnity(
                        UnityCallbackManager.json.encodeToString(
                            userLoginResult,
                        ),
                        "",
                    )
                    return@launch
                } else {
                    // Sends the same cancelled answer as the unverified-token branch, after
                    // logging out the incomplete login.
                    logoutUseCase.execute()
                    UnityCallbackManager.onSuccess(
                        JSON.encodeJson.encodeToString(
                            LoginResult(
                                isCancel = true,
                                "",
                                "",
                                "",
                                authKind = AuthKind.UNKNOWN.id,
                            ),
                        ),
                    )
                    return@launch
                }
            } else {
                // Logout still runs before the cancelled answer, so this path behaves like the
                // incomplete-account branch.
                logoutUseCase.execute()

                UnityCallbackManager.onSuccess(
                    JSON.encodeJson.encodeToString(
                        LoginResult(
                            isCancel = true,
                            "",
                            "",
                            "",
                            authKind = AuthKind.UNKNOWN.id,
                        ),
                    ),
                )
                return@launch
            }
        }
    }

    /**
     * 驗證 token 是否有效
     */
    private suspend fun isTokenValid(): Boolean {
        // Maps the verify call to a Boolean. Only Success with is_verify == true gives true. A
        // null body, false or Loading gives false. Error rethrows its exception, which setup's
        // catch handles when it is a HornyException.
        val verifyAccountUseCase = VerifyAccountUseCase()
        when (val result = verifyAccountUseCase.executeFlow()) {
            is Result.Success<IsVerifyAccountResponse?> -> {
                if (result.data?.is_verify == true) {
                    // 验证 token 有效
                    return true
                } else {
                    // 验证 token 无效
                    return false
                }
            }

            is Result.Error -> {
                throw result.exception
            }

            Result.Loading -> {
                return false
            }
        }
    }

    /**
     * 取得目前用戶積分
     *
     * @param taskID 任務ID，回調時用於標記
     * @param callback 回調
     */
    fun getUserHCoins(taskID: String, callback: KotlinCallback) {
        // Sends an error before any network call when there is no stored login or the user is a
        // guest. Otherwise each emission of the points flow is handled in the order it arrives.
        blockAPIFlow(taskID, callback) {
            val loginResult = GetLoginResultUseCase().execute()
            if (loginResult == null) {
                UnityCallbackManager.onError(HornyException(HornyException.DEPOSIT_NOT_LOGIN))
                return@blockAPIFlow
            }

            if (loginResult.isGuestUser) {
                UnityCallbackManager.onError(HornyException(HornyException.DEPOSIT_IS_GUEST))
                return@blockAPIFlow
            }

            val getPointsUseCase = GetPointsUseCase()
            // Loading emissions send nothing, so only Success or Error emissions answer the task.
            getPointsUseCase.execute().collect { result ->
                when (result) {
                    is Result.Success<GetPointsResponse> -> {
                        // 回傳成功結果給 Unity
                        val gameHCoinsObj = result.data.let { response ->
                            UserHCoins.create(response.points, loginResult)
                        }
                        // The payload combines the points from the server with the cached login
                        // through UserHCoins.create.
                        UnityCallbackManager.callbackToUnity(
                            UnityCallbackManager.json.encodeToString(
                                gameHCoinsObj,
                            ),
                            "",
                        )
                    }

                    is Result.Error -> {
                        // 回傳錯誤給 Unity
                        UnityCallbackManager.onError(result.exception)
                    }

                    is Result.Loading -> {
                        // 可以在这里添加加载状态的处理
                    }
                }
            }
        }
    }

    /**
     * 注銷登出
     *
     * @param taskID 任務ID，回調時用於標記
     * @param callback 回調
     */
    @Synchronized
    fun logout(taskID: String, callback: KotlinCallback) {
        // @Synchronized covers only the busy check and the registration in blockAPIFlow. The
        // logout itself runs later on an IO coroutine, outside that lock.
        blockAPIFlow(taskID, callback) {
            logoutUseCase.execute()
            UnityCallbackManager.onSuccess()
        }
    }

    /**
     * 彈出Landing page彈窗
     *
     * @param taskID 任務ID，回調時用於標記
     * @param currentActivity 當前的Activity
     * @param callback 回調
     */
    fun openLandingPage(taskID: String, currentActivity: Context, callback: KotlinCallback) {
        // Each page opener hands its helper to blockAPIFlow. It therefore shares the busy-task and
        // setup checks, and its helper runs on an IO coroutine.
        blockAPIFlow(taskID, callback) {
            landingPage(currentActivity)
        }
    }

    /**
     * 彈出綁定頁面彈窗
     *
     * @param taskID 任務ID，回調時用於標記
     * @param currentActivity 當前的Activity
     * @param callback 回調
     */
    fun openBindingPage(taskID: String, currentActivity: Context, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback) {
            bindingPage(currentActivity)
        }
    }

    /**
     * 彈出充值中心公頁
     *
     * @param taskID 任務ID，回調時用於標記
     * @param currentActivity 當前的Activity
     * @param callback 回調
     */
    fun openDepositPage(taskID: String, currentActivity: Context, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback) {
            depositPage(currentActivity)
        }
    }

    /**
     * 彈出會員接權頁
     *
     * @param taskID 任務ID，回調時用於標記
     * @param currentActivity 當前的Activity
     * @param callback 回調
     */
    fun openTakeoverPage(taskID: String, currentActivity: Context, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback) {
            takeoverPage(currentActivity)
        }
    }

    /**
     * Works like the other page openers, but also passes isTakeover on to memberCenterPage.
     */
    fun openMemberCenterPage(
        taskID: String,
        isTakeover: Boolean,
        currentActivity: Context,
        callback: KotlinCallback,
    ) {
        blockAPIFlow(taskID, callback) {
            memberCenterPage(currentActivity, isTakeover)
        }
    }

    /**
     * 取得公告 URL
     *
     * @param taskID 任務ID，回調時用於標記
     * @param locale 語言
     * @param callback 回調
     */
    fun getAnnouncementUrl(taskID: String, locale: String, callback: KotlinCallback) {
        // The three announcement getters differ only in which helper receives locale. Each one
        // goes through the same task and setup checks.
        blockAPIFlow(taskID, callback) {
            announcementUrl(locale)
        }
    }

    /**
     * 取得公告 URLs
     *
     * @param taskID 任務ID，回調時用於標記
     * @param locale 語言
     * @param callback 回調
     */
    fun getAnnouncementUrls(taskID: String, locale: String, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback) {
            announcementUrls(locale)
        }
    }

    /**
     * 獲取提供公告的功能，取得公告 URL 或 Url 列表
     *
     * @param taskID 任務ID，回調時用於標記
     * @param locale 語言
     * @param callback 回調
     */
    fun getAnnouncementInfo(taskID: String, locale: String, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback) {
            announcementInfo(locale)
        }
    }

    /**
     * 取得 token，結果同 refreshToken()
     *
     * @param taskID 任務ID，回調時用於標記
     * @param currentActivity 當前的Activity
     * @param callback 回調
     */
    fun getToken(taskID: String, currentActivity: Activity, callback: KotlinCallback) {
        // Delegates straight to refreshToken with the same task and callback, so it registers the
        // task and answers exactly as refreshToken does.
        refreshToken(taskID, callback)
    }

    /**
     * 重新整理登入token後會返回新的登入結果
     */
    fun refreshToken(taskID: String, callback: KotlinCallback) {
        blockAPIFlow(taskID, callback) {
            val loginResult = GetLoginResultUseCase().execute()
            // A missing stored login is reported as an error. A guest is answered with the cached
            // login and no server call.
            if (loginResult == null) {
                UnityCallbackManager.onError(HornyException(HornyException.NOT_LOGIN))
                return@blockAPIFlow
            }

            if (loginResult.isGuestUser) {
                UnityCallbackManager.callbackToUnity(
                    UnityCallbackManager.json.encodeToString(
                        loginResult,
                    ),
                    "",
                )

                return@blockAPIFlow
            }
            val verifyAccountUseCase = VerifyAccountUseCase()
            // On Success of a verified account the stored login result is read again and sent. An
            // unverified account or any Error is reported as 1003 instead of the original exception.
            when (val result = verifyAccountUseCase.executeFlow()) {
                is Result.Error -> {
                    UnityCallbackManager.onError(HornyException(HornyException.REFRESH_TOKEN_FAIL))
                }

                is Result.Loading -> {
                    // 可能需要做一些加載狀態相關的處理
                }

                is Result.Success<IsVerifyAccountResponse?> -> {
                    // A null body counts as unverified, because only an explicit true gets past
                    // this check.
                    if (result.data?.is_verify != true) {
                        UnityCallbackManager.onError(HornyException(HornyException.REFRESH_TOKEN_FAIL))
                        return@blockAPIFlow
                    }
                    val userLoginResult = GetLoginResultUseCase().execute()
                    if (userLoginResult == null) {
                        UnityCallbackManager.onError(HornyException(HornyException.NOT_LOGIN))
                        return@blockAPIFlow
                    }
                    // 回傳成功結果給 Unity
                    UnityCallbackManager.callbackToUnity(
                        UnityCallbackManager.json.encodeToString(userLoginResult),
                        "",
                    )
                }
            }
        }
    }

    /**
     * Reads Config.isSetup once. When it is false, NOT_SETUP is reported while blockAPIFlow's task
     * is already registered, and blockAPIFlow then returns without launching any work.
     */
    @Synchronized
    private fun isSetup(): Boolean {
        // 原子操作
        val isSetup = Config.isSetup
        if (!isSetup) {
            // If building or sending the NOT_SETUP exception throws, the fallback reports the same
            // code with that exception's message, or with UNKNOWN_ERROR when the message is null.
            try {
                UnityCallbackManager.onError(
                    HornyException(
                        HornyException.NOT_SETUP,
                    ),
                )
            } catch (e: Exception) {
                UnityCallbackManager.onError(
                    HornyException.NOT_SETUP,
                    e.message ?: UNKNOWN_ERROR,
                )
            }
        }
        return isSetup
    }

    @Synchronized
    private fun isHasTask(taskID: String, callback: KotlinCallback): Boolean {
        // Answers the new caller through its own callback rather than through
        // UnityCallbackManager, so the pending task stays registered. The error is encoded with
        // the default Json instance, not the manager's json.
        if (UnityCallbackManager.hasTask()) {
            val exception = HornyException(HornyException.ALREADY_HAS_TASK)
            val error = Error(
                exception.code,
                exception.message,
            )

            callback.callback(
                taskID,
                "",
                Json.encodeToString(error),
            )
            return true
        } else {
            return false
        }
    }

    /**
     * 回呼忙碌時，封鎖任務
     */
    private fun blockAPIFlow(
        taskID: String,
        callback: KotlinCallback,
        api: suspend () -> Unit,
    ) {
        // 防止重複執行
        if (isHasTask(taskID, callback)) return
        // 設定等待
        UnityCallbackManager.setCallbackAndTask(taskID, callback)
        // 檢查設定
        if (!isSetup()) return

        // The order of the checks above matters. The busy check comes before registration so a
        // pending task is never replaced, and registration comes before the setup check so
        // NOT_SETUP is sent with this task in place. Only after both checks pass does the API
        // block run, wrapped by invokeApi, on an IO coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            invokeApi {
                api()
            }
        }
    }

    /**
     * 初始化
     */
    private fun initEnv(
        currentActivity: Activity,
    ) {
        // Reached only from setup, at most once per UnityAPI instance because of the isSetup flag.
        // SDKManager receives the Application rather than the Activity.
        val application = currentActivity.application
        SDKManager.init(application)
    }

    companion object {
        /**
         * Fallback message used by isSetup when the caught exception has no message.
         */
        const val UNKNOWN_ERROR = "Unknown error"
    }
}
