package com.fendavo.sdk.ui.deposit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.lifecycleScope
import com.fendavo.sdk.R
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.Config
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.unity.LoginResult
import com.fendavo.sdk.di.deposit.DepositModule
import com.fendavo.sdk.di.deposit.DepositViewModelFactory
import com.fendavo.sdk.domain.usecase.account.usecase.IGetLoginResultUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.deposit.DepositStateManager
import com.fendavo.sdk.presentation.deposit.DepositViewState
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewModel
import com.fendavo.sdk.presentation.deposit.home.DepositHomeAction
import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewModel
import com.fendavo.sdk.presentation.deposit.partycard.LevelInfoViewModel
import com.fendavo.sdk.presentation.deposit.paymentdetail.DepositPaymentDetailViewModel
import com.fendavo.sdk.presentation.deposit.polices.DepositPolicesHomeViewModel
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewModel
import com.fendavo.sdk.presentation.deposit.report.DepositServiceReportViewModel
import com.fendavo.sdk.presentation.deposit.result.DepositResultViewModel
import com.fendavo.sdk.presentation.deposit.result.TradeResultViewModel
import com.fendavo.sdk.presentation.util.NavigationCommand
import com.fendavo.sdk.presentation.util.unity.UnityActivityAction
import com.fendavo.sdk.presentation.util.unity.UnityViewModel
import com.fendavo.sdk.ui.member.MemberActivity
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.TaskActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DepositActivity : TaskActivity() {

    internal data class TopAppBarState(
        val visible: Boolean = true,
        val titleRes: Int = R.string.deposit_index_title,
        val showInfo: Boolean = true
    )

    internal var topAppBarState by mutableStateOf(TopAppBarState())
        private set

    /**
     * This is held as Compose state, so replacing the lambda recomposes the bar with the new
     * action.
     */
    internal var topBarInfoClick: () -> Unit by mutableStateOf({})

    private lateinit var memberResultLauncher: ActivityResultLauncher<Intent>

    internal lateinit var webViewResultLauncher: ActivityResultLauncher<Intent>

    /**
     * One factory is shared by the view models declared with it. The others use the default
     * factory, and all of them are scoped to this activity.
     */
    private val depositFactory = DepositViewModelFactory()

    //Navigation Graph頁面共用
    internal val homeViewModel: DepositHomeViewModel by viewModels { depositFactory }

    //Navigation Graph頁面共用
    internal val partyCardViewModel: DepositPartyCardViewModel by viewModels { depositFactory }

    //Navigation Graph頁面共用
    internal val purchaseItemViewModel: DepositPurchaseItemViewModel by viewModels { depositFactory }

    //Navigation Graph頁面共用
    internal val webViewModel: DepositWebViewModel by viewModels { depositFactory }

    //Navigation Graph頁面共用
    internal val paymentDetailViewModel: DepositPaymentDetailViewModel by viewModels()

    //Navigation Graph頁面共用
    internal val tradeViewModel: TradeResultViewModel by viewModels { depositFactory }

    //Navigation Graph頁面共用
    internal val levelInfoModel: LevelInfoViewModel by viewModels { depositFactory }

    internal val resultViewModel: DepositResultViewModel by viewModels()

    //Navigation Graph頁面共用
    internal val unityViewModel: UnityViewModel by viewModels()

    internal val serviceReportViewModel: DepositServiceReportViewModel by viewModels()

    internal val policesHomeViewModel: DepositPolicesHomeViewModel by viewModels()

    private val getLoginResultUseCase: IGetLoginResultUseCase = DepositModule.getLoginResultUseCase()

    // 是否為儲值
    internal var hasDeposit = false;

    /**
     * This runs on every creation, so a new screen starts from Idle and not from the shared state
     * of an earlier deposit flow.
     */
    override fun onCreateImpl(savedInstanceState: Bundle?) {
        hasDeposit = false
        DepositStateManager.state.value = DepositViewState.Idle
        init()
    }

    private fun init() {
        // Both launchers are registered during creation, because the Activity Result API needs
        // this before the activity is started. They also have to exist before setupView builds
        // content that may use them.
        webViewResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The result code and data are ignored. Any return from the launched screen calls
                // setAllowStop(false).
                setAllowStop(false)
            }
        memberResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Home data is refreshed on every return from the member screen, whatever the
                // result.
                homeViewModel.submitAction(DepositHomeAction.RefreshData)
            }
        setupBackPressHandling()
        collectUnityActivityAction()
        setupView()
    }

    /**
     * 根據登入狀態與儲值開關，決定顯示錯誤頁面或正常內容頁。
     * Determines whether to display an error page or the normal content page based on the login status and deposit switch.
     */
    private fun setupView() {
        // 取得目前登入結果 / Retrieve the current login result
        val loginResult = getLoginResult()

        // 判斷登入結果狀態並顯示對應畫面 / Handle each login result and display the corresponding view
        when {
            // 未登入狀態：當 loginResult 為 null 時，顯示錯誤頁「未登入狀態」(1008)。
            // Not-logged-in state: when loginResult is null, show the
            // "not logged in" error page (1008).
            loginResult == null -> showFailureView(
                HornyException(HornyException.DEPOSIT_NOT_LOGIN)
            )

            // 訪客身分：使用者為訪客時，顯示錯誤頁「訪客身分」(1009)。
            // Guest user: when the current user is a guest, show the "guest user"
            // error page (1009).
            loginResult.isGuestUser() -> showFailureView(
                HornyException(HornyException.DEPOSIT_IS_GUEST)
            )

            // 儲值開關關閉：當 Config.IS_OPEN_DEPOSIT 為 false 時，顯示錯誤頁
            // 「儲值頁關閉狀態」(1022)。
            // Deposit switch off: when Config.IS_OPEN_DEPOSIT is false, show the
            // "deposit closed" error page (1022).
            !Config.IS_OPEN_DEPOSIT -> showFailureView(
                HornyException(HornyException.CLOSED_DEPOSIT_1022)
            )

            // 一般會員且開關開啟：正常進入儲值流程，繪製儲值主畫面內容。
            // Normal member with deposit enabled: proceed to the normal deposit
            // flow and set up the main deposit content view.
            else -> setupContentView()
        }
    }
    /**
     * 取得目前登入結果。
     * Get current login result.
     *
     * @return 回傳 LoginResult，若無則回傳 null。
     *         Returns LoginResult, or null if there is none.
     */
    private fun getLoginResult(): LoginResult? = getLoginResultUseCase.execute()

    /**
     * The collection is cancelled with lifecycleScope when the activity is destroyed.
     */
    private fun collectUnityActivityAction() {
        lifecycleScope.launch {
            launch {
                collectUnityActivityActions()
            }
        }
    }

    /**
     * 建立 BackPressedCallback 以攔截系統返回手勢／按鈕。
     */
    private fun setupBackPressHandling() {
        // This stays enabled and is tied to this activity's lifecycle. System back is always
        // consumed and never finishes the activity, so leaving has to go through an explicit path
        // such as backToGame.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 攔截返回，不做處理 / Consume the back press
            }
        })
    }

    /**
     * 設置 Activity 内容。
     */
    private fun setupContentView() {
        // The first two callbacks do nothing. The third keeps the top bar in sync as destinations
        // change.
        val navGraphCallbacks = DepositNavGraphCallbacks(
            {},
            {}
        ) { visible, titleRes, showInfo ->
            topAppBarState = TopAppBarState(visible, titleRes, showInfo)
        }
        // The bar starts on the home page, its info action included.
        controlTopBar(DepositNavigationDirections.home)
        setContent {
            HornySDKTheme {
                DepositContent(this, navGraphCallbacks)
            }
        }
    }

    companion object {
        /**
         * 啟動 Deposit Activity。
         *
         * @param context   上下文（用於啟動新 Activity）
         * @param isNeedCallback   是否需要回導遊戲
         */
        fun launchActivity(context: Context, isNeedCallback: Boolean = true) {
            val intent = launchActivityIntent(context, isNeedCallback)
            context.startActivity(intent)
        }

        /**
         * 取得 Deposit Activity 的啟動所需 [Intent]。
         *
         * @param context   上下文（用於啟動新 Activity）
         * @param isNeedCallback   是否需要回導遊戲
         */
        fun launchActivityIntent(context: Context, isNeedCallback: Boolean = true): Intent {
            return Intent(context, DepositActivity::class.java).apply {
                // The flag is stored under "needCallback" and defaults to true.
                putExtra(TaskActivity.KEY_NEED_CALLBACK, isNeedCallback)
            }
        }
    }

    /**
     * 延遲後導回儲值首頁。
     */
    internal fun goDepositHomeDelay() {
        // The delay is cancelled together with lifecycleScope if the activity is destroyed before
        // it ends.
        lifecycleScope.launch {
            goDepositHomeDelayBody()
        }
    }

    internal fun openBrowser(url:String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The browser is started from SDKManager.safeContext and not from this activity. That
        // context may not be an Activity, which requires NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        SDKManager.safeContext.startActivity(intent)
    }

    internal fun backToGame() {
        lifecycleScope.launch {
            // backToGameBody runs on the IO dispatcher, off the main thread. It is cancelled if
            // the activity is destroyed first.
            withContext(Dispatchers.IO) {
                backToGameBody()
            }
        }
    }

    /**
     * Hands each action of the unity route to the game, as long as the activity lives.
     */
    private suspend fun collectUnityActivityActions() {
        unityViewModel.actions.collect { handleUnityActivityAction(this, it) }
    }

    /**
     * Gives the browser a moment to open, then goes home and refreshes it (the order may be paid
     * meanwhile). The pause between the two keeps the second command from being dropped.
     */
    private suspend fun goDepositHomeDelayBody() {
        delay(500)
        DepositNavigationManager.navigate(DepositNavigationDirections.home)
        delay(500)
        DepositNavigationManager.navigate(DepositNavigationDirections.refreshHome)
    }

    /**
     * After a top-up the game gets the new HCoin balance (or the error of fetching it); without
     * one, the top-up was cancelled (1010).
     */
    private suspend fun backToGameBody() {
        val action = if (hasDeposit) {
            when (val result = DepositModule.getPointsUseCase().execute().dropWhile { it is Result.Loading }.last()) {
                is Result.Success -> UnityActivityAction.OnUserHCoinsResultAction(result.data)
                is Result.Error -> UnityActivityAction.OnHornyExceptionErrorFinishAction(result.exception)
                Result.Loading -> return
            }
        } else {
            UnityActivityAction.OnErrorFinishAction(HornyException.DEPOSIT_CANCEL)
        }
        withContext(Dispatchers.Main) { handleUnityActivityAction(this@DepositActivity, action) }
    }

    /**
     * The member centre from the user menu; it answers no game task of its own, and home is
     * refreshed when it closes.
     */
    internal fun openMemberCenter() {
        memberResultLauncher.launch(
            Intent(this, MemberActivity::class.java).putExtra(KEY_NEED_CALLBACK, false)
        )
    }

    internal fun controlTopBar(direction: NavigationCommand){
        // The status, error, result, unity, finish, report and policy routes hide the top bar;
        // only the terms prefix is matched case-sensitively. These checks run before the
        // level-info check, so a hidden route never gets a bar.
        topAppBarState = if (direction.destination.startsWith("deposit/status/", true) ||
            direction.destination.startsWith("deposit/error/", true) ||
            direction.destination.startsWith("deposit/result/", true) ||
            direction.destination.startsWith("takeover/unity/", true) ||
            direction.destination == DepositNavigationDirections.finishDeposit.destination ||
            direction.destination == DepositNavigationDirections.report.destination ||
            direction.destination == DepositNavigationDirections.polices.destination ||
            direction.destination.startsWith("deposit/terms/")
        ) {
            TopAppBarState(false)
        } else if (direction.destination.startsWith("deposit/levelinfo", true)) {
            TopAppBarState(true, R.string.deposit_benefit_title, false)
        } else {
            TopAppBarState(true, R.string.deposit_index_title, true)
        }
        // The info action is replaced on every navigation. Only the home route (and its refresh,
        // which stays there) opens level info; on any other route the button does nothing.
        topBarInfoClick = if (direction.destination == DepositNavigationDirections.home.destination ||
            direction == DepositNavigationDirections.refreshHome) {
            {
                homeViewModel.submitAction(DepositHomeAction.ShowLevelInfo)
            }
        } else {
            {}
        }
    }

}
