/*
 * Draws a navigation header row with a centered text title and an optional tappable back image on
 * the left. The caller supplies the height, title, back visibility and back action. NavigateBar
 * renders everything, and BigTitle renders nothing.
 */
package com.fendavo.sdk.ui.portrait

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.until.component.LabelMediumText

class OnlyTextNavigateBarHeader(
    private val height: Dp = 50.dp,
    private val title: StringValue,
    private val showBack: Boolean = false,
    private val onBack: () -> Unit = {}
) : HeaderContentProvider {
    // Left empty, so this header has no large title area.
    @Composable
    override fun BigTitle() {}

    @Composable
    override fun NavigateBar(isFirst: Boolean) {
        // Read from the composition so the title string can be resolved here.
        val context: Context = LocalContext.current
        // Fills the width at the given height (50.dp by default), with a transparent background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            // Center alignment overrides the box's TopStart default, so the title stays centered
            // even when the back image is shown.
            LabelMediumText(
                modifier = Modifier.align(Alignment.Center),
                text = title.asString(context)
            )
            if (showBack) {
                Image(painter = painterResource(R.drawable.btn_cela_back_p),
                    contentDescription = null,
                    modifier = Modifier
                        .align(alignment = Alignment.CenterStart)
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onBack() }
                        )
                )
            }
        }
    }
}
