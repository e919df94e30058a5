/*
 * Shows the level info page. The detail is read from the back stack entry once and kept with
 * remember. A keyed effect initialises the view model with that detail. Inside CanvasScaler, the
 * view draws the view model's state and sends user actions back to it. A missing detail pops the
 * page.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.partycard.LevelInfoViewModel
import com.fendavo.sdk.ui.deposit.partycard.LevelInfoView
import com.fendavo.sdk.ui.until.CanvasScaler

class LevelInfoComposable(
    private val navController: NavHostController,
    private val levelInfoModel: LevelInfoViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        // remember with no keys keeps the first lookup, so recompositions reuse the same detail
        // and do not read the arguments again.
        val detail = remember {
            DepositNavigationDirections.LevelInfoPage.getLevelInfo(backStackEntry)
        }

        if (detail == null) {
            navController.popBackStack()
            return
        }

        // 初始化元資料
        LaunchedEffect(key1 = detail) {
            // Because detail is remembered, the key stays the same and this initialisation runs
            // once while the page stays in composition.
            levelInfoModel.initState(detail)
        }

        CanvasScaler {
            LevelInfoView(
                levelInfoModel.state,
                { levelInfoModel.submitAction(it) }
            )
        }

    }
}
