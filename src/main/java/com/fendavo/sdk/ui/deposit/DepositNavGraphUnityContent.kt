/*
 * Handles the Unity destination without drawing any UI: once per entry it reads the result carried
 * by the back stack entry and hands it to the Unity view model.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry

import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.util.unity.UnityViewModel

// 处理 Unity 返回结果
internal class DepositNavGraphUnityContent(private val unityViewModel: UnityViewModel) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LaunchedEffect(Unit) {
            // A missing result is ignored, and nothing is forwarded.
            DepositNavigationDirections.Unity.getResult(entry)?.also { result ->
                unityViewModel.handleResult(result)
            }
        }
    }
}
