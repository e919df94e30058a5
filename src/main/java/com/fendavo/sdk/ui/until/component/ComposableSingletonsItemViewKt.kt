package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fendavo.sdk.presentation.util.polices.PolicesMemberItem

/**
 * Each entry pairs one bubble view with one PolicesMemberItem. The keys below must stay distinct
 * from one another.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsItemViewKt {
    //  描述：落地泡泡单元项 (隐私协议)
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1180832082,
            block = @Composable { // 创建可组合的lambda函数
                LandingBubbleItemView(item = PolicesMemberItem.PP, onClick = {})
            },
            tracked = false
        ) as Function2<Composer, Int, Unit>

    //  描述：落地泡泡单元项 (服务条款)
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1006546102,
            false,
            @Composable { // 创建可组合的lambda函数
                // enabled is passed as false only here and in lambda_5. The other entries leave
                // it at its default.
                LandingBubbleItemView(enabled = false, item = PolicesMemberItem.TOS, onClick = {})
            }
        ) as Function2<Composer, Int, Unit>

    //  描述：竖泡泡单元项 (隐私)
    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            266721976,
            false,
            @Composable { // 创建可组合的lambda函数
                PortraitBubbleItemView(item = PolicesMemberItem.PP, onClick = {})
            }
        ) as Function2<Composer, Int, Unit>

    //  描述：竖泡泡单元项 (服务条款)
    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            415519336,
            false,
            @Composable { // 创建可组合的lambda函数
                // This is the only entry that sets highlight to true, even though lambda_2
                // also uses TOS.
                PortraitBubbleItemView(item = PolicesMemberItem.TOS, highlight = true, onClick = {})
            }
        ) as Function2<Composer, Int, Unit>

    //  描述：竖泡泡单元项 (使用条款)
    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1001810604,
            false,
            @Composable { // 创建可组合的lambda函数
                PortraitBubbleItemView(enabled = false, item = PolicesMemberItem.TOU, onClick = {})
            }
        ) as Function2<Composer, Int, Unit>
}
