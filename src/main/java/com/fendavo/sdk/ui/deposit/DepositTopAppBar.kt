/*
 * Draws a 46dp top bar for the deposit screen, with a back button at the start and the coin
 * balance at the end. DepositTopAppBar passes its callbacks down to BackItem and ShowHCoin.
 * ShowHCoin keeps its own refresh cooldown state: a tap sets isCountingDown, which restarts the
 * LaunchedEffect keyed on it. That effect counts from 9 to 0 once per second and then clears the
 * flag, which brings the refresh icon back. The shown balance is never changed here; it only shows
 * whatever hcoin the caller passes in.
 */
package com.fendavo.sdk.ui.deposit

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendavo.sdk.R
import com.fendavo.sdk.domain.usecase.until.TextThousandNumberUseCase
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.DisplayText

import kotlinx.coroutines.delay

@Composable
fun DepositTopAppBar(
    hcoin: Long = 0L, // 初始化金额
    isShowRefresh: Boolean = true, // 是否显示刷新金额(true是,false否)
    onBackClick: () -> Unit = {}, // 返回按钮点击事件
    onRefreshHCoin: () -> Unit={}, // 刷新hcoin
) {
    // Padding comes after border and background, so both fill the whole 46dp box and only the
    // content is inset.
    Box(
        modifier = Modifier
            .height(46.dp)
            .border(
                width = 1.dp, // 边框宽度
                color = MaterialTheme.colorScheme.surface // 边框颜色
            )
            .background(color = MaterialTheme.colorScheme.background)
            .padding(horizontal = 10.dp, vertical = 1.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween pushes BackItem to the start and ShowHCoin to the end, leaving any spare
        // width between them.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 返回按钮
            BackItem(onBackClick = { onBackClick() })
            // 展示金额
            ShowHCoin(hcoin = hcoin,isShowRefresh = isShowRefresh, onRefreshHCoin = { onRefreshHCoin() })
        }
    }
}

// 返回按钮
@Composable
fun BackItem(
    onBackClick: () -> Unit = {}, // 返回按钮点击事件
) {
    // The 20dp start padding comes before clip and clickable, so it sits outside the tappable
    // area, and the ripple is clipped to the rounded shape.
    Row(
        modifier = Modifier
            .padding(start = 20.dp)
            .clip(RoundedCornerShape(100))
            .clickable {
                onBackClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // FillBounds stretches the drawable to exactly 45x22dp whatever its own aspect ratio.
        Image(
            painter = painterResource(R.drawable.ic_cela_back_landing),
            contentDescription = "返回", // 无障碍描述
            modifier = Modifier.size(
                width = 45.dp,
                height = 22.dp
            ), // 设置图片大小
            contentScale = ContentScale.FillBounds, // 缩放模式,拉伸填充
        )
    }
}

// 展示金额
@Composable
fun ShowHCoin(hcoin: Long,// 初始化金额
              isShowRefresh: Boolean = true, // 是否显示刷新金额(true是,false否)
              onRefreshHCoin: () -> Unit={}, // 刷新hcoin
) {
    // 添加状态来跟踪倒计时
    var countDown by remember { mutableStateOf(0) }
    // Both values are remembered, so they survive recomposition but reset to 0 and false when
    // ShowHCoin leaves composition.
    var isCountingDown by remember { mutableStateOf(false) }

    // 倒计时逻辑
    LaunchedEffect(isCountingDown) {
        // The effect also runs on first composition and again when the flag returns to false; in
        // both of those runs this check makes it do nothing.
        if (isCountingDown) {
            // There are ten values, each shown for one second. A tap at 0s shows 9, 0 appears at
            // 9s, and the icon returns at about 10s.
            for (i in 9 downTo 0) {
                countDown = i
                delay(1000) // 延迟1秒
            }
            // Clearing the flag restarts the effect with false and swaps the countdown circle back
            // to the refresh icon. If the composable is removed mid-count, the coroutine is
            // cancelled before reaching this line.
            isCountingDown = false // 倒计时结束
        }
    }

    // The outer Row has no size modifier, so its width is the sum of its children and changes when
    // refresh is hidden.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 文本
        Text(
            text = stringResource(R.string.deposit_top_bar_text),
            modifier = Modifier
                .align(Alignment.CenterVertically), // 垂直居中
            color = MaterialTheme.colorScheme.onBackground, // 使用默认文本颜色
            style = MaterialTheme.typography.bodyMedium // 使用默认文本样式
        )
        // Fixed gap between the label and the balance pill.
        Spacer(modifier = Modifier.width(12.dp)) // 占位宽度
        // 显示hcoin
        Row(
            modifier = Modifier
                .widthIn(min = 132.dp)
                .height(22.dp)
                .clip(RoundedCornerShape(100))
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Hcoin图标
            Image(
                painter = painterResource(R.drawable.ic_cela_hcoin),
                contentDescription = "Hcoin", // 无障碍描述
                modifier = Modifier.size(
                    width = 16.dp,
                    height = 16.dp
                ), // 设置图片大小
            )
            // The pill is at least 132dp wide; SpaceBetween puts the icon at its start and the
            // amount at its end.
            Spacer(modifier = Modifier.width(5.dp)) // 占位宽度
            // 显示的金额
            Text(
                text = TextThousandNumberUseCase().execute(number = hcoin),
                modifier = Modifier
                    .align(Alignment.CenterVertically), // 垂直居中
                color = MaterialTheme.colorScheme.onBackground, // 使用默认文本颜色
                style = MaterialTheme.typography.bodyMedium // 使用默认文本样式
            )
        }
        // 刷新 是否显示刷新金额(true是,false否)
        if(isShowRefresh){
            // This gap exists only with refresh shown, so hiding refresh removes 34dp from the
            // row.
            Spacer(modifier = Modifier.width(12.dp)) // 占位宽度
            // 如果正在倒计时显示倒计时，否则显示刷新按钮
            if (isCountingDown) {
                // The circle is the same 22dp size as the refresh icon, so swapping between them
                // doesn't shift the layout.
                Box(
                    modifier = Modifier
                        .size(
                            width = 22.dp,
                            height = 22.dp
                        )
                        .clip(CircleShape)
                        .background(
                            color = colorNoD2,
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // 显示倒计时数字
                    DisplayText(
                        text = countDown.toString() // 从完成状态的倒计时开始，每秒减少1
                    )
                }
            } else {
                // 刷新 刷新值
                Image(
                    painter = painterResource(R.drawable.ic_cela_refresh),
                    contentDescription = "刷新HCoin", // 无障碍描述
                    modifier = Modifier
                        .size(
                            width = 22.dp,
                            height = 22.dp
                        ) // 设置图片大小
                        .clickable(
                            enabled = !isCountingDown, // 倒计时期间禁用点击
                        ) {
                            // Once this flag is set, the icon is replaced by the countdown, so no
                            // further tap can reach it until the count ends.
                            isCountingDown = true // 开始倒计时
                            // Called at most once per cooldown per ShowHCoin instance. Nothing
                            // waits for it, and the cooldown runs whether or not the refresh
                            // succeeds.
                            onRefreshHCoin() // 执行刷新操作
                        }
                )
            }
        }
        // Trailing space keeps the content 17dp back from the end, on top of the box's 10dp
        // padding.
        Spacer(modifier = Modifier.width(17.dp)) // 占位宽度
    }
}

@Preview(showBackground = false)
@Composable
@ExperimentalMaterial3Api
fun CustomTopAppBarPreview() {
    // The theme wrapper lets the MaterialTheme.colorScheme and typography reads resolve to the
    // theme's values in the preview.
    HornySDKTheme {
        // Uses a seven-digit balance with refresh visible. The callbacks do nothing, so in
        // interactive mode a tap only runs the countdown.
        DepositTopAppBar(hcoin = 9999999L,isShowRefresh = true, onBackClick = {}, onRefreshHCoin = {})
    }
}
