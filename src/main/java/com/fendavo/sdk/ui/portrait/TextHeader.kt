/*
 * Draws a screen header as two composables: a transparent bar of fixed height with an optional
 * back image, and a large bold title block. Both resolve the same StringValue title with the
 * current composition's context. The bar shows its own title only when isFirst is false.
 */
package com.fendavo.sdk.ui.portrait

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.theme.color5

/**
 * Height defaults to 50.dp and onBack defaults to a no-op, so showBack = true without a callback
 * draws a back image that does nothing when tapped.
 */
internal class TextHeader(
    private val height: Dp = 50.dp,
    private val title: StringValue,
    private val showBack: Boolean = false,
    private val onBack: () -> Unit = {}
) : HeaderContentProvider {
    @Composable
    override fun NavigateBar(isFirst: Boolean) {
        val context = LocalContext.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            // When isFirst is true the bar draws no title, leaving only the back image, if
            // showBack is set.
            if (!isFirst) {
                Text(text = title.asString(context), modifier = Modifier.align(Alignment.Center))
            }
            if (showBack) {
                // remember keeps one interaction source across recompositions, and indication =
                // null means a tap shows no ripple or other visual feedback.
                val interactionSource = remember { MutableInteractionSource() }
                // With contentDescription = null, accessibility services get no label for this
                // back button.
                Image(
                    painter = painterResource(R.drawable.btn_cela_back_p),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onBack() }
                        )
                )
            }
        }
    }

    @Composable
    override fun BigTitle() {
        val context = LocalContext.current
        // The spacer and text are emitted without a wrapping layout, so the caller's container
        // decides whether they stack vertically.
        Spacer(modifier = Modifier.height(12.dp))
        // Weight 900 is the heaviest standard weight, so the large title renders far bolder than
        // the plain bar title.
        Text(
            text = title.asString(context),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = TextStyle(
                color = color5,
                fontSize = 24.sp,
                fontWeight = FontWeight(900),
                letterSpacing = 1.2.sp
            )
        )
    }

}
