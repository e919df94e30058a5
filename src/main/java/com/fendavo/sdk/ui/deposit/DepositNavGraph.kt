/*
 * Hosts the deposit flow's screens in one Compose navigation graph, opening on the home
 * destination and mapping each route pattern to a builder that renders that screen. The caller
 * supplies every ViewModel, the navigation controller and the callback holder. The graph only
 * hands each one to the destinations that use it, so a single instance such as homeViewModel is
 * seen by the home, party card and status screens alike. Each builder is created inside its
 * destination lambda and then invoked with that lambda's animation scope and back stack entry,
 * from which the screen can read its route argument.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewModel
import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewModel
import com.fendavo.sdk.presentation.deposit.partycard.LevelInfoViewModel
import com.fendavo.sdk.presentation.deposit.paymentdetail.DepositPaymentDetailViewModel
import com.fendavo.sdk.presentation.deposit.polices.DepositPolicesHomeViewModel
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewModel
import com.fendavo.sdk.presentation.deposit.report.DepositServiceReportViewModel
import com.fendavo.sdk.presentation.deposit.result.DepositResultViewModel
import com.fendavo.sdk.presentation.deposit.result.TradeResultViewModel
import com.fendavo.sdk.presentation.util.unity.UnityViewModel

/**
 * 支付流程的导航图
 * 定义各个页面之间的导航路径
 *
 * @param navController 导航控制器，用于管理页面跳转
 * @param homeViewModel 首页ViewModel，管理首页状态
 * @param partyCardViewModel 卡片界面ViewModel，管理卡片界面状态
 * @param purchaseItemViewModel 购买项目ViewModel，管理购买流程状态
 * @param webViewModel WebViewModel，管理Web视图状态
 * @param paymentDetailViewModel 支付详情ViewModel，管理支付详情状态
 * @param tradeViewModel 交易ViewModel，管理交易流程状态
 * @param levelInfoModel 等级信息ViewModel，管理等级信息状态
 */
@Composable
fun DepositNavGraph(
    navController: NavHostController,
    homeViewModel: DepositHomeViewModel,
    partyCardViewModel: DepositPartyCardViewModel,
    purchaseItemViewModel: DepositPurchaseItemViewModel,
    webViewModel: DepositWebViewModel,
    paymentDetailViewModel: DepositPaymentDetailViewModel,
    tradeViewModel: TradeResultViewModel,
    levelInfoModel: LevelInfoViewModel,
    resultViewModel: DepositResultViewModel,
    unityViewModel: UnityViewModel,
    serviceReportViewModel: DepositServiceReportViewModel,
    policesHomeViewModel: DepositPolicesHomeViewModel,
    isNeedCallback: Boolean,
    onHasDeposit: () -> Unit,
    callbacks: DepositNavGraphCallbacks,
) {
    // Forward navigation slides the new screen in and the old one out toward the left over 700 ms.
    // Popping reverses the direction to the right with the same duration, so a back step visually
    // undoes the matching push.
    NavHost(
        navController = navController,
        startDestination = DepositNavigationDirections.home.destination,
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
        }
    ) {
        // 首页
        composable(
            DepositNavigationDirections.home.destination
        ) {
            // The builder object is created on each composition of this destination and
            // immediately called with the current animation scope and back stack entry.
            DepositNavGraphHomeContent(callbacks, homeViewModel)(this, it)
        }
        // 卡片页面
        composable(
            "deposit/partyCard/{passItem}"
        ) {
            // A target must fill the passItem segment, for example "deposit/partyCard/abc"; a bare
            // "deposit/partyCard" does not match this pattern. homeViewModel is passed here as
            // well, so this screen works with the same home state the start destination uses.
            DepositPartyCardRoute(
                navController = navController,
                partyCardViewModel = partyCardViewModel,
                homeViewModel = homeViewModel
            )(this, it)
        }
        // 购买页面处理
        composable(
            "deposit/purchase/{item}"
        ) {
            // The item argument arrives as one path segment, so a value containing a slash would
            // not match this route unless it is encoded first.
            DepositPurchaseItemRoute(
                navController = navController,
                purchaseItemViewModel = purchaseItemViewModel
            )(this, it)
        }
        // 等级详情页面
        composable(
            "deposit/levelinfo{levelInfo}"
        ) {
            LevelInfoComposable(
                navController = navController,
                levelInfoModel = levelInfoModel
            )(this, it)
        }
        // 充值网页
        composable(
            "deposit/depositWeb/{depositResultItem}"
        ) {
            // depositResultItem is also the placeholder name of the payment detail route below,
            // but the two patterns differ in their middle segment, so each navigation string
            // reaches only one of them.
            DepositWebComposable(
                navController = navController,
                webViewModel = webViewModel
            )(this, it)
        }
        // url链接处理
        composable(
            "deposit/urlWeb/{URL}"
        ) {
            UrlWebComposable(navController = navController)(this, it)
        }
        // 错误页面
        composable(
            "deposit/error/{MsgRes}"
        ) {
            // Only the controller is passed; the message argument is left for the screen to read
            // from the back stack entry.
            ErrorComposable(navController = navController)(this, it)
        }

        // 支付详情页面处理
        composable(
            "deposit/paymentDetail/{depositResultItem}"
        ) {
            // Here the built route is made the receiver of with, and its invoke is called with the
            // back stack entry alone, rather than the two-argument call used by the other
            // destinations.
            with(DepositPaymentDetailRoute(
                navController = navController,
                paymentDetailViewModel = paymentDetailViewModel
            )) { invoke(it) }
        }
        // 交易状态页面
        composable(
            "deposit/status/{depositStatus}"
        ) {
            // isNeedCallback and onHasDeposit reach only this destination, and it also shares
            // homeViewModel with the home and party card screens.
            with(DepositResultRoute(
                navController = navController,
                tradeViewModel = tradeViewModel,
                homeViewModel = homeViewModel,
                isNeedCallback = isNeedCallback,
                onHasDeposit = onHasDeposit
            )) { invoke(it) }
        }
        // unity相关页面处理
        composable(
            "takeover/unity/{UnityResult}"
        ) {
            // This route lives under the takeover prefix rather than deposit, yet it is registered
            // in the same graph and gets the same slide transitions.
            DepositNavGraphUnityContent(
                unityViewModel = unityViewModel
            )(this, it)
        }
        // 充值结果页面
        composable(
            "deposit/result/{DepositResult}"
        ) {
            DepositNavGraphResultContent(
                resultViewModel = resultViewModel
            )(this, it)
        }
        // 服务报告页面
        composable(
            DepositNavigationDirections.report.destination
        ) {
            // This route and the policy routes below use fixed destinations from
            // DepositNavigationDirections with no placeholder, and receive the shared callbacks
            // instead of the navigation controller.
            DepositServiceReportContent(
                callbacks = callbacks,
                serviceReportViewModel = serviceReportViewModel
            )(this, it)
        }
        // 政策首页
        composable(
            DepositNavigationDirections.polices.destination
        ) {
            DepositPolicesHomeContent(
                callbacks = callbacks,
                policesHomeViewModel = policesHomeViewModel
            )(this, it)
        }
        // 政策详情
        composable(
            DepositNavigationDirections.Polices.pp.destination
        ) {
            // Each policy detail route is reached only by navigating to its exact destination
            // string, since none declares an argument.
            DepositPrivacyPolicyContent(
                callbacks = callbacks
            )(this, it)
        }
        // 政策详情
        composable(
            DepositNavigationDirections.Polices.tos.destination
        ) {
            DepositTermsContent(
                callbacks = callbacks
            )(this, it)
        }
        // 政策详情
        composable(
            DepositNavigationDirections.Polices.tou.destination
        ) {
            // This destination is built with a different builder from the tos entry above, though
            // both receive only the callbacks.
            DepositTermsRoute(
                callbacks = callbacks
            )(this, it)
        }
    }
}
