package com.fendavo.sdk.ui.portrait

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R

/**
 * Deposit home header: a bar with an optional back image, and the caller's content (the user info)
 * as the big title.
 */
class PortraitDepositHeader(
    private val haveBack: Boolean,
    private val content: @Composable () -> Unit,
    private val onBack: () -> Unit,
    private val height: Dp = 50.dp,
) : HeaderContentProvider {

    @Composable
    override fun NavigateBar(isFirst: Boolean) {
        Box(
            modifier = Modifier.fillMaxWidth().height(height).background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            if (haveBack) {
                Image(
                    painter = painterResource(R.drawable.btn_cela_back_p),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onBack
                        )
                )
            }
        }
    }

    @Composable
    override fun BigTitle() {
        content()
    }
}
