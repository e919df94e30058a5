/*
 * Caches two text samples as composable lambdas under fixed keys: one in display style with the
 * theme's primary color, and one as medium body text. Both are padded by 16 dp.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Internal visibility keeps these samples inside the module, and the unchecked casts are
 * suppressed as in the other singletons.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsTextKt {
    //	描述：展示文本
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1839947661,
            false,
            @Composable { // 创建可组合的lambda函数
                // MaterialTheme.colorScheme.primary is read when the block composes, so the color
                // follows the surrounding theme.
                DisplayText(
                    modifier = Modifier.padding(16.dp),
                    text = "示例文本",
                    color = MaterialTheme.colorScheme.primary
                )
            }
        ) as Function2<Composer, Int, Unit>

    // 描述：正文文本
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -383472129,
            false,
            @Composable { // 创建可组合的lambda函数
                BodyMediumText(
                    modifier = Modifier.padding(16.dp),
                    text = "示例文本"
                )
            }
        ) as Function2<Composer, Int, Unit>
}
