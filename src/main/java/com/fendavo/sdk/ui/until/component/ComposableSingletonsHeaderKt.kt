/*
 * Keeps one cached composable lambda, under a fixed key, that renders the header for the member
 * root header type.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Being internal, the cached header sample is visible only inside this module.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsHeaderKt {
    //  描述：标题
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            2081090609,
            false,
            @Composable { // 创建可组合的lambda函数
                Header(headerType = HeaderType.MemberHeaderType.Root())
            }
        ) as Function2<Composer, Int, Unit>
}
