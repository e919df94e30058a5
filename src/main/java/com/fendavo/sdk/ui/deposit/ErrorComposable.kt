/*
 * Shows an error result page whose message string resource comes from the navigation entry's
 * arguments. If that resource is missing, it pops the back stack instead. The page has an empty
 * header, a warning icon and one holo-style back button.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType
import com.fendavo.sdk.ui.until.result.ResultView

class ErrorComposable(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val resErrorMsg = DepositNavigationDirections.Error.getMsgRes(backStackEntry)

        // A null resource means there is nothing to show, so the page leaves at once and draws
        // nothing.
        if (resErrorMsg == null) {
            navController.popBackStack()
            return
        }

        // The back button goes through DepositNavigationManager with the back direction. Here
        // navController is used only to pop the page when the argument is missing.
        ResultView(
            state = ResultViewState.OneMessage(
                headerType = HeaderType.Empty,
                message = StringValue.StringResource(resErrorMsg),
                buttonPos = Button(
                    message = StringValue.StringResource(R.string.common_back_btn),
                    type = ButtonType.Holo,
                    onClick = {  DepositNavigationManager.navigate(DepositNavigationDirections.back) }
                ),
                iconRes = R.drawable.ic_cela_warning
            )
        )
    }
}
