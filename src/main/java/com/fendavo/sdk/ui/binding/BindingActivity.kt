/*
 * Hosts the account-binding screens as a Compose navigation graph that is driven by commands
 * published through BindingNavigationManager. onCreateImpl first copies the takeover flag from the
 * intent into the view models. It then turns system back presses into a back command, starts
 * coroutines that observe the command flow and the unity view model's actions, and finally sets
 * the content. The composable reads the current command as state, turns it into a pop or navigate
 * call on its NavController, and then resets the command to none. The activity result stays
 * RESULT_CANCELED unless something later changes it.
 */
package com.fendavo.sdk.ui.binding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fendavo.sdk.presentation.binding.home.BindingHomeViewModel
import com.fendavo.sdk.presentation.binding.login.BindingLoginViewModel
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationDirections
import com.fendavo.sdk.presentation.binding.navi.BindingNavigationManager
import com.fendavo.sdk.presentation.binding.register.BindingRegisterViewModel
import com.fendavo.sdk.presentation.binding.result.BindingResultViewModel
import com.fendavo.sdk.presentation.binding.verify.BindingForgetViewModel
import com.fendavo.sdk.presentation.binding.verify.BindingLoginVerifyEmailViewModel
import com.fendavo.sdk.presentation.binding.verify.BindingRegisterVerifyEmailViewModel
import com.fendavo.sdk.presentation.util.unity.UnityViewModel
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.until.TaskActivity
import kotlinx.coroutines.launch

class BindingActivity: TaskActivity() {

    companion object {

        /**
         * Intent extra key for the takeover flag; init reads it back with a default of false.
         */
        private const val EXTRA_IS_TAKE_OVER = "isTakeOver"

        /**
         * Builds its intent through launchActivityIntent, so both entry points put the same
         * extras.
         */
        fun launchActivity(
            context: Context,
            isNeedCallback: Boolean = true,
            isTakeover: Boolean = false,
        ) = context.startActivity(launchActivityIntent(context, isNeedCallback, isTakeover))

        fun launchActivityIntent(
            context: Context,
            isNeedCallback: Boolean = true,
            isTakeover: Boolean = false,
        ): Intent = Intent(context, BindingActivity::class.java).apply {
            putExtra(EXTRA_IS_TAKE_OVER, isTakeover)
            // The callback flag is stored under TaskActivity's key, next to this class's own
            // takeover key.
            putExtra(TaskActivity.KEY_NEED_CALLBACK, isNeedCallback)
        }

    }

    /**
     * Filled in by init from the intent, then copied into the home and login view models.
     */
    internal var isTakeover: Boolean = false

    /**
     * The view models are scoped to this activity by viewModels(), so every route that receives
     * the activity shares these same instances, and they survive configuration changes.
     */
    internal val homeViewModel by viewModels<BindingHomeViewModel>()

    internal val loginViewModel by viewModels<BindingLoginViewModel>()

    internal val forgetViewModel by viewModels<BindingForgetViewModel>()

    internal val registerViewModel by viewModels<BindingRegisterViewModel>()

    internal val resultViewModel by viewModels<BindingResultViewModel>()

    internal val unityViewModel by viewModels<UnityViewModel>()

    internal val registerVerifyEmailViewModel by viewModels<BindingRegisterVerifyEmailViewModel>()

    internal val loginVerifyEmailViewModel by viewModels<BindingLoginVerifyEmailViewModel>()

    override fun onCreateImpl(savedInstanceState: Bundle?) {
        init()
        // An enabled callback sends system back through the navigation manager as a back command,
        // so the debounce and start-destination check in the composable apply to it too.
        super.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })
        // Both collectors are child coroutines of lifecycleScope, so they are cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            launch { observeCommands(BindingNavigationManager.commands) }
            launch { unityViewModel.actions.collect(BindingUnityActionCollector(this@BindingActivity)) }
        }
        setContent {
            HornySDKTheme {
                BindingHomeScreen()
            }
        }
    }

    private fun init() {
        // Setting a canceled result first means that if the activity finishes without a later
        // setResult, the caller sees a cancel.
        setResult(Activity.RESULT_CANCELED)
        isTakeover = intent.getBooleanExtra(EXTRA_IS_TAKE_OVER, false)
        // init runs before setContent, so these view models hold the flag before any screen
        // composes.
        homeViewModel.isTakeOver = isTakeover
        loginViewModel.isTakeOver = isTakeover
    }

    @Composable
    private fun BindingHomeScreen() = with(rememberNavController()) {
        // Remembered across recompositions and started at creation time, so a back command soon
        // after the screen first appears is also dropped. For example, created at t=1000: a back
        // at t=1500 gives 500, which is not above 700, so it is ignored; a back at t=1800 gives
        // 800 and is handled.
        val lastBackTime = remember { mutableLongStateOf(System.currentTimeMillis()) }
        NavHost(
            navController = this,
            startDestination = BindingNavigationDirections.root.destination,
            modifier = Modifier.fillMaxSize(),
            enterTransition = { homeEnterTransition(this) },
            exitTransition = { homeExitTransition(this) },
            popEnterTransition = { homePopEnterTransition(this) },
            popExitTransition = { homePopExitTransition(this) },
        ) {
            composable(route = BindingNavigationDirections.root.destination) {
                BindingRootRoute(
                    activity = this@BindingActivity,
                ).run { invoke(it) }
            }
            composable(route = BindingNavigationDirections.login.destination) {
                BindingLoginRoute(
                    activity = this@BindingActivity,
                ).run { invoke(it) }
            }
            composable(route = BindingNavigationDirections.register.destination) {
                BindingRegisterRoute(
                    activity = this@BindingActivity,
                ).run { invoke(it) }
            }
            composable(route = BindingNavigationDirections.forget.destination) {
                BindingForgetRoute(
                    activity = this@BindingActivity,
                ).run { invoke(it) }
            }
            composable(route = BindingNavigationDirections.verifyEmailRegister.destination) {
                BindingVerifyEmailRegisterRoute(
                    activity = this@BindingActivity,
                ).run { invoke(it) }
            }
            composable(route = BindingNavigationDirections.verifyEmailLogin.destination) {
                BindingVerifyEmailLoginRoute(
                    activity = this@BindingActivity,
                ).run { invoke(it) }
            }
            composable(route = BindingNavigationDirections.terms.pp.destination) {
                BindingPpTermsRoute(
                    activity = this@BindingActivity,
                ).run { invoke(it) }
            }
            composable(route = BindingNavigationDirections.terms.tos.destination) {
                BindingTosTermsRoute(
                    activity = this@BindingActivity,
                ).run { invoke(it) }
            }
            composable(route = BindingNavigationDirections.terms.tou.destination) {
                BindingTouTermsRoute(
                    activity = this@BindingActivity,
                ).run { invoke(it) }
            }
            // The unity and result routes use literal patterns with a path argument, while every
            // other route takes its pattern from BindingNavigationDirections.
            composable(route = "binding/unity/{UnityResult}") {
                BindingUnityRoute(
                    activity = this@BindingActivity,
                ).run { invoke(it) }
            }
            composable(route = "binding/result/{BindingResult}") {
                BindingResultRoute(
                    activity = this@BindingActivity,
                ).run { invoke(it) }
            }
        }
        // collectAsState recomposes this block whenever the manager publishes a new command.
        val state = BindingNavigationManager.commands.collectAsState().value
        if (state != BindingNavigationDirections.none) {
            when (state) {
                BindingNavigationDirections.back -> {
                    val currentTimestamp = System.currentTimeMillis()
                    // Ignore back commands repeated within 700 ms
                    if (currentTimestamp - lastBackTime.longValue > 700L) {
                        // Never pops the start destination, so back does nothing at root; the
                        // timestamp still updates in that case, which restarts the 700 ms window.
                        if (this.currentBackStackEntry?.destination?.route != this.graph.startDestinationRoute) {
                            this.popBackStack()
                        }
                        lastBackTime.longValue = currentTimestamp
                    }
                }

                BindingNavigationDirections.backLogin -> {
                    if (state.destination.isNotEmpty()) {
                        // Pops back to login and keeps login on the stack; if login is not on the
                        // back stack, popBackStack returns false and nothing changes.
                        this.popBackStack(
                            route = BindingNavigationDirections.login.destination,
                            inclusive = false,
                            saveState = false,
                        )
                    }
                }

                BindingNavigationDirections.backRoot -> {
                    if (state.destination.isNotEmpty()) {
                        // Same as backLogin, but it unwinds to the root destination and keeps it.
                        this.popBackStack(
                            route = BindingNavigationDirections.root.destination,
                            inclusive = false,
                            saveState = false,
                        )
                    }
                }

                else -> {
                    // Any other command with a non-empty destination is treated as a forward
                    // navigation, using the shared navigateOptions.
                    if (state.destination.isNotEmpty()) this.navigate(state.destination) {
                        navigateOptions(this)
                    }
                }
            }
            // Resetting to none after handling stops the same command from being applied again on
            // the next recomposition; the none value that this emits then skips the whole block.
            BindingNavigationManager.navigate(BindingNavigationDirections.none)
        }
    }

    private fun back() {
        // Goes through the manager instead of popping directly, so system back follows the same
        // path as back commands from the screens.
        BindingNavigationManager.navigate(BindingNavigationDirections.back)
    }
}
