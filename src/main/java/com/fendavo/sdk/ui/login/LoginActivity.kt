/*
 * Runs the SDK's login flow as a Compose navigation graph inside one activity. launchActivity
 * starts it with a takeover flag and a callback flag, and onCreateImpl puts the takeover flag into
 * the view model factory, wires system back and Unity actions, then composes LoginHomeScreen.
 * Screens ask to move by pushing a direction into LoginNavigationManager, and LoginHomeScreen
 * reads that command, applies it to the NavController and resets it to none. The first screen is
 * forbidden when a stored login is a guest or a complete account, otherwise root. The Qoo browser
 * login starts from a navigation command, and its redirect comes back through onNewIntent.
 */
package com.fendavo.sdk.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.presentation.login.LoginViewModelFactory
import com.fendavo.sdk.presentation.login.guest.GuestViewModel
import com.fendavo.sdk.presentation.login.login.LoginViewModel
import com.fendavo.sdk.presentation.login.navi.LoginNavigationDirections
import com.fendavo.sdk.presentation.login.navi.LoginNavigationManager
import com.fendavo.sdk.presentation.login.qoo.QooLoginAction
import com.fendavo.sdk.presentation.login.qoo.QooLoginViewModel
import com.fendavo.sdk.presentation.login.qoo.QooRegisterViewModel
import com.fendavo.sdk.presentation.login.register.LoginRegisterViewModel
import com.fendavo.sdk.presentation.login.result.LoginResultViewModel
import com.fendavo.sdk.presentation.login.root.LoginHomeViewModel
import com.fendavo.sdk.presentation.login.verify.LoginForgetViewModel
import com.fendavo.sdk.presentation.login.verify.LoginVerifyEmailViewModel
import com.fendavo.sdk.presentation.login.verify.RegisterVerifyEmailViewModel
import com.fendavo.sdk.presentation.util.unity.UnityViewModel
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.TaskActivity
import kotlinx.coroutines.launch

/**
 * The view models below come from viewModels() without a factory, so they are scoped to this
 * activity and survive configuration changes. The internal ones can be reached by the entry
 * content functions that receive this@LoginActivity.
 */
class LoginActivity : TaskActivity() {
    /**
     * Stays false until onCreateImpl copies the launch extra into it.
     */
    internal var isTakeover = false
    private val registerViewModel: LoginRegisterViewModel by viewModels()
    internal val forgetViewModel: LoginForgetViewModel by viewModels()
    internal val registerVerifyEmailViewModel: RegisterVerifyEmailViewModel by viewModels()
    internal val loginVerifyEmailViewModel: LoginVerifyEmailViewModel by viewModels()
    internal val resultViewModel: LoginResultViewModel by viewModels()
    internal val unityViewModel: UnityViewModel by viewModels()
    /**
     * Private because only onNewIntent and openQooLoginBrowser use it, and both must reach the
     * same instance for the browser flow to finish.
     */
    private val qooLoginViewModel: QooLoginViewModel by viewModels()
    internal val qooRegisterViewModel: QooRegisterViewModel by viewModels()
    internal val guestViewModel: GuestViewModel by viewModels()

    private val getLoginResultUseCase = GetLoginResultUseCase()

    /**
     * A null result gives false. A guest login gives true whatever the account state. Any other
     * login gives its isAccountComplete flag, so an incomplete account still lands on root.
     */
    private fun alreadyLogin(): Boolean {
        val result = getLoginResultUseCase.execute()
        return result?.let {
            if (it.isGuestLogin) return true
            else it.isAccountComplete
        } ?: false
    }

    /**
     * A later intent with a redirect_url extra is forwarded to the Qoo view model as a finished
     * web page. An intent without that extra does nothing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let { newIntent ->
            newIntent.getStringExtra("redirect_url")?.let { url ->
                qooLoginViewModel.submitAction(QooLoginAction.OnWebPageFinish(url))
            }
        }
    }

    companion object {
        const val EXTRA_IS_TAKE_OVER = "isTakeOver"

        /**
         * The defaults mean no takeover and a callback wanted. Both values travel as intent extras
         * and are read back in onCreateImpl and by TaskActivity.
         */
        fun launchActivity(
            context: Context,
            isTakeOver: Boolean = false,
            isNeedCallback: Boolean = true
        ) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                putExtra(EXTRA_IS_TAKE_OVER, isTakeOver)
                putExtra(TaskActivity.KEY_NEED_CALLBACK, isNeedCallback)
            }
            context.startActivity(intent)
        }
    }

    /**
     * isTakeover must be set before the factory is built, because the factory takes its value. The
     * two view model delegates are lazy, so they are created on first use with that factory.
     */
    override fun onCreateImpl(savedInstanceState: Bundle?) {
        isTakeover = intent.getBooleanExtra(EXTRA_IS_TAKE_OVER, false)
        val hornyViewModelFactory = LoginViewModelFactory(isTakeover)
        val loginHomeViewModel: LoginHomeViewModel by viewModels { hornyViewModelFactory }
        val loginViewModel: LoginViewModel by viewModels { hornyViewModelFactory }

        // System back is routed through the navigation manager so the screen can debounce it
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                LoginNavigationManager.navigate(LoginNavigationDirections.back)
            }
        })
        lifecycleScope.launch {
            launch {
                // Collection stops below STARTED and restarts on each start, so Unity actions are
                // only handled while the activity is visible.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    unityViewModel.actions.collect { handleUnityActivityAction(this@LoginActivity, it) }
                }
            }
        }

        setContent {
            HornySDKTheme {
                // alreadyLogin() is evaluated inside the composition, so the start destination
                // depends on the stored login when this content is composed.
                LoginHomeScreen(
                    isAlreadyLogin = alreadyLogin(),
                    registerViewModel = registerViewModel,
                    loginViewModel = loginViewModel,
                    homeViewModel = loginHomeViewModel
                )
            }
        }
    }

    @Composable
    private fun LoginHomeScreen(
        isAlreadyLogin: Boolean,
        registerViewModel: LoginRegisterViewModel,
        loginViewModel: LoginViewModel,
        homeViewModel: LoginHomeViewModel
    ) {
        val navController = rememberNavController()
        // The starting value is the time of first composition, so a back command in the first 700
        // ms after the screen appears is ignored.
        var lastBackPressTime by remember { mutableLongStateOf(System.currentTimeMillis()) }

        // Every transition is None, so screens switch with no animation.
        NavHost(
            navController = navController,
            startDestination = if (isAlreadyLogin) LoginNavigationDirections.forbidden.destination else LoginNavigationDirections.root.destination,
            modifier = Modifier.fillMaxSize(),
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None }
        ) {
            // Each entry function is called with its owner to get a content lambda, which is then
            // invoked with the animated scope and the back stack entry.
            composable(LoginNavigationDirections.forbidden.destination) {
                ForbiddenEntryContent(this@LoginActivity)(this, it)
            }
            composable(LoginNavigationDirections.root.destination) {
                LoginHomeViewContent(homeViewModel)(this, it)
            }
            // The braces mark route arguments. A command destination must supply the filled-in
            // path for these routes to match.
            composable("qoo/register/{QooCode}") {
                QooRegisterEntryContent(this@LoginActivity)(this, it)
            }
            composable(LoginNavigationDirections.login.destination) {
                LoginEntryContent(loginViewModel)(this, it)
            }
            composable(LoginNavigationDirections.register.destination) {
                LoginRegisterContent(registerViewModel)(this, it)
            }
            composable(LoginNavigationDirections.guest.destination) {
                GuestEntryContent(this@LoginActivity)(this, it)
            }
            composable(LoginNavigationDirections.forget.destination) {
                ForgetEntryContent(this@LoginActivity)(this, it)
            }
            composable(LoginNavigationDirections.verifyEmailRegister.destination) {
                VerifyEmailEntryContent(this@LoginActivity)(this, it)
            }
            composable(LoginNavigationDirections.verifyEmailLogin.destination) {
                LoginVerifyEmailEntryContent(this@LoginActivity)(this, it)
            }
            composable(LoginNavigationDirections.terms.pp.destination) {
                PpTermsEntryContent(this, it)
            }
            composable(LoginNavigationDirections.terms.tos.destination) {
                TosTermsEntryContent(this, it)
            }
            composable(LoginNavigationDirections.terms.tou.destination) {
                TouTermsEntryContent(this, it)
            }
            composable("login/unity/{UnityResult}") {
                ResultEntryContent(this@LoginActivity)(this, it)
            }
            composable("login/result/{LoginResult}") {
                ResultScreenContent(this@LoginActivity)(this, it)
            }
        }

        // collectAsState() with no initial value reads a StateFlow, which drops a value equal to
        // the current one. That is why the command is reset to none after handling.
        val command by LoginNavigationManager.commands.collectAsState()
        val loginCmd = command

        if (loginCmd != LoginNavigationDirections.none) {
            when (loginCmd) {
                LoginNavigationDirections.back -> {
                    val currentTime = System.currentTimeMillis()
                    // Debounce example: if the last accepted back was at 10,000 ms, a back at
                    // 10,500 ms is ignored (500 is not above 700), and one at 10,800 ms is
                    // accepted. The time is stored even when nothing is popped.
                    if (currentTime - lastBackPressTime > 700) {
                        val currentEntry = navController.currentBackStackEntry
                        val currentDest = currentEntry?.destination?.route
                        // Popping is refused on the start destination, so the graph is never left
                        // empty.
                        if (currentDest != navController.graph.startDestinationRoute) {
                            navController.popBackStack()
                        }
                        lastBackPressTime = currentTime
                    }
                }
                LoginNavigationDirections.backLogin -> {
                    if (loginCmd.destination.isNotEmpty()) {
                        // The login screen stays on top because inclusive is false. It pops
                        // without saving state, and does nothing if login is not on the stack.
                        navController.popBackStack(LoginNavigationDirections.login.destination, false, false)
                    }
                }
                LoginNavigationDirections.backRoot -> {
                    if (loginCmd.destination.isNotEmpty()) {
                        navController.popBackStack(LoginNavigationDirections.root.destination, false, false)
                    }
                }
                LoginNavigationDirections.qoo -> {
                    // The browser login needs the activity, so it runs here instead of as a graph
                    // navigation.
                    openQooLoginBrowser()
                }
                else -> {
                    if (loginCmd.destination.isNotEmpty()) {
                        // launchSingleTop stops a repeated command from stacking a second copy of
                        // the screen that is already on top.
                        navController.navigate(loginCmd.destination) {
                            launchSingleTop = true
                        }
                    }
                }
            }
            // Resetting lets an identical command, such as a second back, register as a new value.
            // Without the reset, the same command could not fire twice in a row.
            LoginNavigationManager.navigate(LoginNavigationDirections.none)
        }
    }

    private fun openQooLoginBrowser() {
        // init() runs before startBrowserLogin so the view model is prepared before the browser
        // opens.
        qooLoginViewModel.init()
        qooLoginViewModel.startBrowserLogin(this)
    }
}
