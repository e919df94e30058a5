/*
 * Draws a transparent top bar of fixed height for portrait screens, with an optional back icon on
 * the left and a logo in the centre. The constructor values alone decide the bar's height, whether
 * the back icon appears and what a tap on it does. NavigateBar draws the bar and BigTitle adds
 * nothing.
 */
package com.fendavo.sdk.ui.portrait

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fendavo.sdk.R

/**
 * 顶部导航栏内容提供者,中间显示 Logo
 *
 * @property onBack 点击「返回图标」时的回调。
 */
class LogoNavigationHeader(
    private val height: Dp = 50.dp,
    private val showBack: Boolean = false,
    private val onBack: () -> Unit = {},
) : HeaderContentProvider {

    // The isFirst argument is not read, so the bar looks the same whatever value is passed.
    @Composable
    override fun NavigateBar(isFirst: Boolean) {
        // Both children set their own align, so contentAlignment does not decide where they sit.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            // When showBack is false, the left side has no icon and nothing to tap.
            if (showBack) {
                // remember keeps one interaction source across recompositions. With indication
                // null, a tap shows no ripple.
                val backInteraction = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(id = R.drawable.btn_cela_back_p),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .clickable(
                            interactionSource = backInteraction,
                            indication = null,
                            onClick = onBack,
                        )
                )
            }


            // ImageRequest.Builder needs a Context, which is read here from the composition.
            val context = LocalContext.current
            val request = ImageRequest.Builder(context)
                .data(R.drawable.ic_cela_logo)
                .build()

            // The logo is always 180×50 dp and is stretched by FillBounds to that size, whatever
            // its own aspect ratio. The placeholder shows the same drawable until Coil finishes
            // loading.
            AsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier
                    .size(width = 180.dp, height = 50.dp)
                    .align(Alignment.Center),
                placeholder = painterResource(id = R.drawable.ic_cela_logo),
                contentScale = ContentScale.FillBounds,
            )
        }
    }

    // Draws nothing, so this header has no large title.
    @Composable
    override fun BigTitle() {
    }

}
