/*
 * Runs the member area: it checks the stored login result against the take-over flag, then shows a
 * Compose navigation host whose moves are driven by the shared MemberNavigationManager direction
 * flow. Each direction is handled once inside the composition, then reset to none so that a
 * recomposition does not repeat it. A direction can finish the activity, pop back, start binding,
 * deposit or an external viewer for a result, or navigate to a route. Results from binding and
 * deposit either re-run rootViewModel.initState(isTakeover) or pass a back-to-unity result to
 * UnityViewModel, whose action stream is collected for the activity's lifetime. init must run
 * before setupView, because the composition reads the launchers and the isTakeover value that init
 * sets.
 */
package com.fendavo.sdk.ui.member

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.member.MemberViewStateManager
import com.fendavo.sdk.presentation.member.navi.MemberNavigationDirections
import com.fendavo.sdk.presentation.member.navi.MemberNavigationManager
import com.fendavo.sdk.presentation.member.polices.MemberPolicesHomeViewModel
import com.fendavo.sdk.presentation.member.result.MemberResultViewModel
import com.fendavo.sdk.presentation.member.root.MemberRootViewModel
import com.fendavo.sdk.presentation.util.report.MemberServiceReportViewModel
import com.fendavo.sdk.presentation.util.unity.UnityResult
import com.fendavo.sdk.presentation.util.unity.UnityViewModel
import com.fendavo.sdk.ui.binding.BindingActivity
import com.fendavo.sdk.ui.deposit.DepositActivity
import com.fendavo.sdk.ui.member.polices.MemberPolicesHomeScreen
import com.fendavo.sdk.ui.member.root.MemberRootScreen
import com.fendavo.sdk.ui.result.ResultScreen
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.TaskActivity
import com.fendavo.sdk.ui.until.component.StateView
import com.fendavo.sdk.ui.until.page.report.ServiceReportView
import kotlinx.coroutines.launch

class MemberActivity : TaskActivity() {
    companion object {
        private const val EXTRA_IS_TAKE_OVER = "isTakeOver"
        /**
         * Builds an explicit intent and starts it, with isNeedCallback stored under TaskActivity's
         * KEY_NEED_CALLBACK extra; the defaults start a session without take-over that asks for a
         * callback.
         */
        fun launchActivity(context: Context, isTakeOver: Boolean = false, isNeedCallback: Boolean = true) {
            val intent = Intent(context, MemberActivity::class.java)
            intent.putExtra(EXTRA_IS_TAKE_OVER, isTakeOver)
            intent.putExtra(TaskActivity.KEY_NEED_CALLBACK, isNeedCallback)
            context.startActivity(intent)
        }
    }

    /**
     * Read from the intent in init and used by the login checks in setupView, by every
     * rootViewModel.initState call and by the binding intent.
     */
    private var isTakeover: Boolean = false

    /**
     * These launchers are registered in init during onCreateImpl; registration has to happen
     * before the activity is started, and using them before init has run would throw because they
     * are lateinit.
     */
    private lateinit var depositResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var bindingResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var webViewResultLauncher: ActivityResultLauncher<Intent>
    /**
     * These view models are scoped to the activity, so every navigation destination that uses one
     * gets the same instance.
     */
    private val rootViewModel by viewModels<MemberRootViewModel>()
    private val resultViewModel by viewModels<MemberResultViewModel>()
    private val unityViewModel by viewModels<UnityViewModel>()
    private val policesHomeViewModel by viewModels<MemberPolicesHomeViewModel>()
    private val serviceReportViewModel by viewModels<MemberServiceReportViewModel>()
    private val getLoginResultUseCase = GetLoginResultUseCase()

    private fun init() {
        // Defaults to false when the caller did not set the extra.
        isTakeover = intent.getBooleanExtra(EXTRA_IS_TAKE_OVER, false)
        // The collection is tied to lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            launch { observeUnityActions(this@MemberActivity) }
        }

        // 充值返回入口
        depositResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Any result code from deposit, including cancel, reloads the root state so the
                // root screen reflects whatever changed.
                rootViewModel.initState(isTakeover)
            }

        // 绑定返回入口
        bindingResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only RESULT_OK from binding sends the user back to unity; any other code reloads
                // the root state with the current isTakeover.
                if (it.resultCode == RESULT_OK) {
                    unityViewModel.handleResult(UnityResult.OnBackToUnityResult)
                } else {
                    rootViewModel.initState(isTakeover)
                }
            }

        // webView 返回入口
        webViewResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Clears the flag that is set to true just before the external view is launched.
            setAllowStop(false)
        }
    }

    /**
     * Hands every action the unity route produces to the game, through handleUnityActivityAction.
     */
    private suspend fun observeUnityActions(activity: MemberActivity) {
        // collect suspends until its coroutine is cancelled, so actions keep arriving until the
        // activity is destroyed.
        unityViewModel.actions.collect { handleUnityActivityAction(activity, it) }
    }

    override fun onCreateImpl(savedInstanceState: Bundle?) {
        // Order matters: setupView reads isTakeover and the launchers that init sets.
        init()
        setupView()
    }

    private fun setupView() {
        // The login result is read once; later login changes need a new activity or another call.
        val loginResult = getLoginResultUseCase.execute()
        // Without a login, only a take-over session may continue to the content.
        if (loginResult == null && !isTakeover) {
            showFailureView(HornyException(HornyException.NOT_LOGIN))
        } else if (loginResult != null && loginResult.isGuestUser && isTakeover) {
            showFailureView(HornyException(HornyException.TAKEOVER_AND_GUEST_SAME_TIME))
        } else if (loginResult != null && isTakeover) {
            // For example, a logged-in non-guest with isTakeover true ends here, while the same
            // user with isTakeover false falls through to the content.
            showFailureView(HornyException(HornyException.ALREADY_LOGIN))
        } else {
            setupContentView()
        }
    }

    private fun setupContentView() {
        setContent {
            HornySDKTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    // collectAsState recomposes this block on each state change; StateView is
                    // drawn after IndexScreen in the same Box, so it sits on top of the current
                    // screen.
                    val viewState = MemberViewStateManager.state.collectAsState()
                    val controller = rememberNavController()

                    // 记录上次按返回的时间
                    val lastBackTime = remember { mutableLongStateOf(System.currentTimeMillis()) }

                    Box(modifier = Modifier.fillMaxSize()) {
                        IndexScreen(controller = controller)
                        StateView(viewState.value)
                    }

                    // 导航观察
                    MemberNavigationManager.direction.collectAsState().value.let {
                        if (it.destination != MemberNavigationDirections.none.destination) {
                            if (it.destination == MemberNavigationDirections.exit.destination) {
                                // 退出
                                finish()
                            } else if (it.destination == MemberNavigationDirections.back.destination) {
                                // 防止连点跳转多次返回
                                val currentTime = System.currentTimeMillis()
                                // Example: with the last back at 10,000 ms, a back at 10,500 ms (a
                                // gap of 500) is dropped, while one at 10,800 ms (a gap of 800) is
                                // handled and becomes the new reference; the time is recorded even
                                // when nothing is popped at root.
                                if (currentTime - lastBackTime.longValue > 700) {
                                    // 当前路由不是根目录时才返回
                                    if (controller.currentBackStackEntry?.destination?.route != controller.graph.startDestinationRoute) {
                                        controller.popBackStack()
                                    }
                                    lastBackTime.longValue = currentTime
                                }
                            } else if (it.destination == MemberNavigationDirections.binding.destination) {
                                // 绑定
                                bindingResultLauncher.launch(
                                    BindingActivity.launchActivityIntent(
                                        this@MemberActivity,
                                        false,
                                        isTakeover
                                    )
                                )
                            } else if (it.destination == MemberNavigationDirections.deposit.destination) {
                                // 充值
                                depositResultLauncher.launch(
                                    DepositActivity.launchActivityIntent(
                                        this@MemberActivity,
                                        false
                                    )
                                )
                            } else if (it.destination.startsWith("member/openweb/")) {
                                // 打开 web 页面
                                val url = it.destination.removePrefix("member/openweb/")
                                // Whatever follows the openweb prefix is parsed as the URI for
                                // ACTION_VIEW, and the system picks the activity that shows it.
                                val webIntent = Intent(Intent.ACTION_VIEW)
                                webIntent.data = Uri.parse(url)
                                // Set before launching, and cleared again by the
                                // webViewResultLauncher callback when the user returns.
                                setAllowStop(true)
                                webViewResultLauncher.launch(webIntent)
                            } else if (it.destination.isNotEmpty()) {
                                // 导航
                                controller.navigate(route = it.destination) {
                                    // launchSingleTop stops a second copy of the current top
                                    // route, and restoreState brings back state saved for that
                                    // route.
                                    launchSingleTop = true
                                    restoreState = true
                                    // Navigating to root pops everything up to and including the
                                    // start destination, so root ends up as the only back stack
                                    // entry.
                                    if (it.destination == MemberNavigationDirections.root.destination) {
                                        popUpTo(controller.graph.startDestinationId) {
                                            inclusive = true
                                        }
                                    }
                                }
                            }
                            // 避免重复处理跳转
                            MemberNavigationManager.navigate(MemberNavigationDirections.none)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun IndexScreen(
        controller: NavHostController
    ) {
        // Every transition is a 700 ms slide: forward moves slide left, and pops slide right.
        NavHost(
            controller,
            startDestination = MemberNavigationDirections.root.destination,
            modifier = Modifier.fillMaxSize(),
            enterTransition = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(700)
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(700)
                )
            },
            popEnterTransition = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(700)
                )
            },
            popExitTransition = {
                slideOutOfContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(700)
                )
            },
        ) {

            // 主页
            composable(MemberNavigationDirections.root.destination) {
                // LaunchedEffect(Unit) runs each time this entry enters composition, so returning
                // to root reloads its state.
                LaunchedEffect(Unit) {
                    rootViewModel.initState(isTakeover)
                }
                MemberRootScreen(rootViewModel)
            }

            // unity
            composable("member/unity/{UnityResult}") {
                // The unity route draws nothing; it only decodes its argument and passes it on,
                // and does nothing when decoding returns null.
                LaunchedEffect(Unit) {
                    // 接收解包方法
                    MemberNavigationDirections.Unity.getResult(it)?.let { result ->
                        unityViewModel.handleResult(result)
                    }
                }
            }

            // 政策首页
            composable(MemberNavigationDirections.polices.destination) {
                // Shares the activity-scoped policesHomeViewModel, so its state survives moving
                // between routes.
                MemberPolicesHomeScreen(policesHomeViewModel)
            }

            // 举报功能扩展入口
            composable(MemberNavigationDirections.report.destination) {
                // View events from the report screen are forwarded to
                // serviceReportViewModel.submitAction.
                ServiceReportView(serviceReportViewModel.state) {
                    serviceReportViewModel.submitAction(it)
                }
            }

            // 用户隐私政策页面
            composable(MemberNavigationDirections.Polices.pp.destination) {
                ComposableSingletonsMemberActivityKt.`lambda-1`(this, it)
            }

            // 用户协议页面
            composable(MemberNavigationDirections.Polices.tos.destination) {
                ComposableSingletonsMemberActivityKt.`lambda-2`(this, it)
            }

            // 反商业化政策页面
            composable(MemberNavigationDirections.Polices.tou.destination) {
                ComposableSingletonsMemberActivityKt.`lambda-3`(this, it)
            }

            // 页面结果
            composable(
                route = "member/result/{MemberResult}"
            ) {
                // Runs once each time this entry enters composition, decoding the MemberResult
                // argument from the back stack entry and loading it into resultViewModel, which
                // ResultScreen renders.
                LaunchedEffect(Unit) {
                    // 接收解包方法
                    val viewResult = MemberNavigationDirections.MemberResult.getViewResult(it)!!
                    resultViewModel.initState(viewResult)
                }
                ResultScreen(resultViewModel)
            }
        }
    }
}
