/*
 * Holds three button samples. Each is built once as a composable lambda under a fixed integer key
 * with tracked set to false, so every read of a field returns the same instance.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each field casts the composableLambdaInstance result to Function2<Composer, Int, Unit>, an
 * unchecked generic cast that this annotation silences.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsButtonKt {
    //	透明按钮
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 620145979,
            block = @Composable { // 创建可组合的lambda函数
                HoloButton(
                    text = "透明按鈕",
                    onClick = {}
                )
            },
            tracked = false
        ) as Function2<Composer, Int, Unit>

    //	禁用按钮
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1070317203,
            false,
            @Composable { // 创建可组合的lambda函数
                // The disabled and selector samples show the same label, and their empty onClick
                // makes taps do nothing.
                DisabledButton(
                    text = "已購買",
                    onClick = {}
                )
            }
        ) as Function2<Composer, Int, Unit>

    //	选择按钮
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -304651568,
            false,
            @Composable { // 创建可组合的lambda函数
                SelectorButton(
                    text = "已購買",
                    onClick = {}
                )
            }
        ) as Function2<Composer, Int, Unit>
}
