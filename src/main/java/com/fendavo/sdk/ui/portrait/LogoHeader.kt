/*
 * Provides header content for a HeaderContentProvider: a navigation bar row that can hold a back
 * button, and a title row that shows a centred logo. Both rows take their height from the
 * constructor, fill the width and have a transparent background. The back button is drawn only
 * when showBack is true, and tapping it calls onBack.
 */
package com.fendavo.sdk.ui.portrait

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
 * With the defaults, both rows are 50 dp high, no back button is drawn, and onBack does nothing.
 */
class LogoHeader(
    private val height: Dp = 50.dp,
    private val showBack: Boolean = false,
    private val onBack: () -> Unit = {}
) : HeaderContentProvider {

    @Composable
    override fun NavigateBar(isFirst: Boolean) {
        // When showBack is false, this box is an empty transparent spacer of the given height.
        Box(Modifier.Companion.fillMaxWidth().height(height).background(Color.Transparent)) {
            if (showBack) {
                // The interaction source is remembered so it survives recomposition. Together with
                // indication = null, this means a tap shows no ripple.
                val source = remember { MutableInteractionSource() }
                Image(
                    painter = painterResource(R.drawable.btn_cela_back_p),
                    modifier = Modifier.Companion
                        .align(Alignment.Companion.CenterStart)
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .clickable(
                            interactionSource = source,
                            indication = null,
                            onClick = onBack
                        ),
                    contentDescription = null
                )
            }

        }
    }

    @Composable
    override fun BigTitle() {
        Box(Modifier.Companion.fillMaxWidth().height(height).background(Color.Transparent)) {
            // The logo keeps a fixed 180 by 50 dp size whatever height is passed in.
            val modifier = Modifier.Companion
                .size(width = 180.dp, height = 50.dp)
                .align(Alignment.Companion.Center)
            val context = LocalContext.current
            // Coil loads a local drawable here, and the same drawable is the placeholder so the
            // logo appears while loading. FillBounds stretches it to the box without keeping its
            // aspect ratio.
            AsyncImage(
                model = ImageRequest.Builder(context).data(R.drawable.ic_cela_logo).build(),
                contentDescription = null,
                modifier = modifier,
                placeholder = painterResource(id = R.drawable.ic_cela_logo),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
