/*
 * Serves as a base screen for SDK activities that report one result to a Unity caller and then
 * close. The final onCreate restarts the app when the SDK is not initialized; otherwise it hides
 * the system bars, records the creation time and adds a version label before handing off to
 * onCreateImpl. Results go through handleUnityActivityAction, which builds a success or error
 * payload and passes it to UnityCallbackManager only when the launching intent asked for a
 * callback. onStop can force a finish shortly after creation, and onDestroy answers a pending game
 * task with the stored login result unless the activity is only being recreated for a
 * configuration change.
 */
package com.fendavo.sdk.ui.until

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import com.fendavo.sdk.R
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.UnityCallbackManager
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.model.unity.LandingLoginResult
import com.fendavo.sdk.data.model.unity.UserHCoins
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.until.RestartAppUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.result.ResultView
import kotlinx.serialization.encodeToString

/**
 * Supplies the stored login result for the landing and coin branches; onDestroyFinishWork builds
 * its own separate GetLoginResultUseCase instead of using this one.
 */
abstract class TaskActivity(private val getLoginResultUseCase: GetLoginResultUseCase = GetLoginResultUseCase()) : ComponentActivity() {

    companion object {
        /**
         * Intent extra read by isNeedCallback; when the extra is absent the value is false, so
         * results are never sent to Unity, although the activity still finishes.
         */
        const val KEY_NEED_CALLBACK = "needCallback"
    }

    private val restartAppUseCase = RestartAppUseCase()

    /**
     * Only ever set to true here, by the first handled action, so later actions on the same
     * instance report nothing.
     */
    var alreadyCallBack = false

    // 為 true 時 onStop 不會在建立後短時間內自動 finish
    internal var allowStop: Boolean = false

    /**
     * Same value as the internal allowStop property, exposed to subclasses.
     */
    protected fun getAllowStop(): Boolean = allowStop

    /**
     * Call this before the activity is expected to leave the foreground within 1500 ms of
     * creation; otherwise onStop finishes it.
     */
    fun setAllowStop(allowStop: Boolean) {
        this.allowStop = allowStop
    }

    /**
     * 標記 Activity.onCreate() 被呼叫的時間點，供 [onStop] 檢查使用
     */
    private var onCreateTime: Long = Long.MAX_VALUE

    // 從 Intent 取得的 needCallback 參數
    val isNeedCallback: Boolean by lazy { intent.getBooleanExtra(KEY_NEED_CALLBACK, false) }

    /**
     * Marked final so subclasses cannot skip the SDK check; their setup belongs in onCreateImpl.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On failure the restart use case has already run, so onCreateTime stays Long.MAX_VALUE
        // and onCreateImpl is never called.
        val canContinue = checkAndHandleSdkInit()
        if (!canContinue) return

        hideSystemUI() // 確保 onCreate 時會 隱藏 StatusBar 如果使用者取消 可以重新隱藏 (如 WebViewActivity 呼起 Google Platform 再取消 會呈現 StatusBar)

        // Activity被建立的時間
        onCreateTime = System.currentTimeMillis()

        addVersionWatermark() // 顯示版本號 每個 Activity 都會顯示

        // Runs last, after the watermark has been attached to the decor view.
        onCreateImpl(savedInstanceState)
    }

    /**
     * 每次 [onStart] 時也檢查 SDK 是否已完成初始化
     */
    override fun onStart() {
        super.onStart()

        // The result is ignored: the restart runs again on each start while the SDK is
        // uninitialized, but the lifecycle carries on.
        checkAndHandleSdkInit()
    }

    /**
     * 確保 SDK 正確與被完成初始化才可以繼續執行
     */
    private fun checkAndHandleSdkInit(): Boolean {
        if (!SDKManager.isInitialized()) {
            restartAppUseCase.execute(this)
            return false
        }

        return true
    }

    /**
     * 子類別的建立流程，僅在 SDK 已完成初始化時呼叫
     */
    protected abstract fun onCreateImpl(savedInstanceState: Bundle?)

    fun handleUnityActivityAction(activity: Activity, action: UnityActivityAction) {
        // Only the first action per instance is handled; every later call returns here, including
        // the one from onDestroy, until alreadyCallBack is reset. The 1007 answers below are sent
        // directly, since a nested call would return here.
        if (alreadyCallBack) return
        alreadyCallBack = true

        // Each branch sends at most one callback and then finishes the activity passed in, which
        // need not be this one.
        when (action) {
            is UnityActivityAction.OnErrorFinishAction -> {
                onUnityError(HornyException(action.unityExceptionErrorCode))
                activity.finish()
            }

            is UnityActivityAction.OnLoginResultAction -> {
                val loginResult = action.loginResult
                onUnitySuccess(result = loginResult)
                activity.finish()
            }

            is UnityActivityAction.OnLandingLoginResultAction -> {
                // A landing result needs a stored login; without one, a NOT_LOGIN error is
                // reported instead.
                val loginResult = getLoginResultUseCase.execute()
                if (loginResult == null) {
                    onUnityError(HornyException(HornyException.NOT_LOGIN))
                    activity.finish()
                } else {
                    // Merges the stored login fields with the landing action's value, which is
                    // sent as landingPageUrl.
                    val landingLoginResult = LandingLoginResult(
                        isGuestUser = loginResult.isGuestUser,
                        token = loginResult.token,
                        gameAccount = loginResult.gameAccount,
                        landingPageUrl = action.landingAction.value,
                    )
                    onUnitySuccess(result = landingLoginResult)
                    activity.finish()
                }
            }

            is UnityActivityAction.OnUserHCoinsResultAction -> {
                val loginResult = getLoginResultUseCase.execute()
                if (loginResult == null) {
                    onUnityError(HornyException(HornyException.NOT_LOGIN))
                    activity.finish()
                } else {
                    // Combines the points from the action data with the stored login through
                    // UserHCoins.create.
                    val unityUserHCoins = UserHCoins.create(hCoins = action.data.points, loginResult = loginResult)
                    onUnitySuccess(result = unityUserHCoins)
                    activity.finish()
                }
            }

            is UnityActivityAction.OnHornyExceptionErrorFinishAction -> {
                onUnityError(action.hornyException)
                activity.finish()
            }
        }
    }

    /**
     * reified T lets encodeToString choose the serializer for the concrete result type at each
     * call site; the JSON goes out with an empty second argument.
     */
    private inline fun <reified T> onUnitySuccess(result: T) {
        if (!isNeedCallback) return

        UnityCallbackManager.callbackToUnity(UnityCallbackManager.json.encodeToString(result), "")
    }

    /**
     * Like onUnitySuccess, this does nothing unless the intent asked for a callback.
     */
    private fun onUnityError(exception: HornyException) {
        if (!isNeedCallback) return

        UnityCallbackManager.onError(exception)
    }

    /**
     * 若 Activity 在建立後 1500ms 內即被 [onStop] 且不允許停止，則補上 [Activity.finish] 來強制關閉
     */
    override fun onStop() {
        super.onStop()

        // Example: created at 10000 ms and stopped at 10800 ms gives 800, which is below 1500, so
        // the activity finishes; stopped at 12000 ms gives 2000, so it stays. If onCreate returned
        // early, onCreateTime is Long.MAX_VALUE, the difference is negative, and the activity also
        // finishes unless allowStop is set.
        val duration = System.currentTimeMillis() - onCreateTime
        if (duration < 1500 && !allowStop) finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        // A rotation or similar recreation skips the work, so the pending game task stays for the
        // new instance.
        if (isChangingConfigurations) return

        onDestroyFinishWork(this)
    }

    fun onDestroyFinishWork(activity: Activity) {
        // Acts only when UnityCallbackManager reports a pending task. Because
        // handleUnityActivityAction ignores calls once alreadyCallBack is set, this answer is sent
        // only if no action was handled earlier on this instance.
        val hasGameTask = UnityCallbackManager.hasTask()
        if (hasGameTask) {
            val loginResult = GetLoginResultUseCase().execute()
            if (loginResult == null) {
                handleUnityActivityAction(activity, UnityActivityAction.OnErrorFinishAction(HornyException.NOT_LOGIN))
            } else {
                handleUnityActivityAction(activity, UnityActivityAction.OnLoginResultAction(loginResult))
            }
        }
    }

    private fun addVersionWatermark() {
        // Production gives an empty suffix. Any other environment gives a leading space plus the
        // config name, which then follows the version's own trailing space.
        val environment = if (Config.apiConfig.id != ApiConfig.Production.id) " ${Config.apiConfig.name}" else ""

        val textView = TextView(this).apply {
            text = "v${Config.getVersion(this@TaskActivity)} $environment"
            setTextColor(android.graphics.Color.WHITE)
            textSize = 12f
            alpha = 0.5f
        }

        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.START or Gravity.BOTTOM // 置左下
            // FrameLayout margins are in pixels, so the offset does not scale with screen density.
            leftMargin = 10
            bottomMargin = 10
        }

        textView.layoutParams = layoutParams

        // 將 textView 添加到 rootView
        val rootView = window.decorView as ViewGroup
        // Added straight to the decor view, so it stays above content set later by setContent.
        rootView.addView(textView)
    }

    @Suppress("DEPRECATION")
    private fun hideSystemUI() {
        // Applied on every onCreate, which hides the bars again after another screen has shown
        // them.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // For Hide system UI
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )

        // 若為直向時，改為沉浸式全屏
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait only: content is drawn behind the system bars, and the status bar is made
            // transparent.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            val transparent = Color.Transparent.toArgb()

            window.statusBarColor = transparent

            // Display cutout mode exists only from API 28; older versions fall back to the layout
            // flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val layoutParams = window.attributes
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = layoutParams
            } else {
                // 舊版系統讓內容延伸到狀態列下方
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    /**
     * 建立返回按鈕
     *
     * @param errorCode 錯誤代碼，點擊時以此代碼結束並回報錯誤
     */
    @Composable
    internal fun createBackButton(errorCode: Int): Button {
        // A tap reports errorCode as an error and finishes this activity; it is ignored if an
        // action was already handled.
        return Button(
            message = StringValue.StringResource(resId = R.string.common_back_btn),
            type = ButtonType.Normal,
            onClick = {
                handleUnityActivityAction(this, UnityActivityAction.OnErrorFinishAction(unityExceptionErrorCode = errorCode))
            }
        )
    }

    /**
     * 展示 顯示 Unity 例外錯誤的訊息
     */
    protected fun showFailureView(hornyException: HornyException) {
        // Replaces the whole screen with a single-message result; the back button reports the
        // exception's own code.
        setContent {
            HornySDKTheme {
                ResultView(
                    ResultViewState.OneMessage(
                        headerType = HeaderType.Logo(),
                        message = hornyException.toStringValue(),
                        buttonPos = createBackButton(hornyException.code),
                        iconRes = R.drawable.ic_cela_warning
                    )
                )
            }
        }
    }
}
