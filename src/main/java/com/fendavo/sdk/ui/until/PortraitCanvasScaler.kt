/*
 * Wraps composable content in DensityScaler, which fills the available size and is given fixed
 * minimum and maximum design widths of 360 and 540 dp. ScalerSampleContent lays out a column with
 * a title, a 240 dp square and three cards, all sized in fixed dp. The previews render that sample
 * inside the wrapper at widths of 360, 480, 540 and 720 dp, each 800 dp tall.
 */
package com.fendavo.sdk.ui.until

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor

/**
 * Lower and upper design widths handed to DensityScaler; the previews place one width at each
 * bound, one between them and one above the upper bound.
 */
private val MinDesignWidth = 360.dp
private val MaxDesignWidth = 540.dp

@Composable
fun PortraitCanvasScaler(
    content: @Composable () -> Unit
) {
    // fillMaxSize asks for the full incoming constraints, and the caller's content lambda is
    // passed on as given.
    DensityScaler(
        minDesignWidth = MinDesignWidth,
        maxDesignWidth = MaxDesignWidth,
        modifier = Modifier.fillMaxSize(),
        content = content
    )
}


/**
 * 範例內容
 */
@Composable
internal fun ScalerSampleContent() {
    // Every size here is a fixed dp value, so any resizing applied by the wrapper shows directly
    // in the rendered sizes.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SdkColor.backgroundPageSection)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "標題 Title2",
            color = Color.White,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(12.dp))
        // With 20 dp padding on each side, a 360 dp-wide column leaves 320 dp of inner width, so
        // the 240 dp square fits at the smallest preview width.
        Box(
            modifier = Modifier
                .size(240.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(SdkColor.primaryDefault),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "240×240 圖片",
                color = Color.White,
                fontSize = 12.sp
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Padding comes before clip and background, so each 70 dp card shows a 58 dp rounded box,
        // and neighbouring cards are 12 dp apart (6 + 6).
        repeat(3) { index ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(70.dp)
                    .padding(vertical = 6.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White.copy(alpha = 0.1f)), // 半透明白
                contentAlignment = Alignment.Center
            ) {
                // index starts at 0, so the labels run from PlanCard 1 to PlanCard 3.
                Text(
                    text = "PlanCard ${index + 1}",
                    color = Color.White,
                    fontSize = 10.sp
                )
            }
        }
    }
}

// --- Previews ---
@Preview("Scaler Small (0.7x)", widthDp = 360, heightDp = 800)
@Composable
private fun PreviewPortraitScalerSmall() = HornySDKTheme {
    PortraitCanvasScaler {
        ScalerSampleContent()
    }
}

/**
 * All four previews share an 800 dp height and differ only in width.
 */
@Preview("Scaler Normal (1.0x)", widthDp = 480, heightDp = 800)
@Composable
private fun PreviewPortraitScalerNormal() = HornySDKTheme {
    PortraitCanvasScaler {
        ScalerSampleContent()
    }
}

@Preview("Scaler Medium (1.2x)", widthDp = 540, heightDp = 800)
@Composable
private fun PreviewPortraitScalerMedium() = HornySDKTheme {
    PortraitCanvasScaler {
        ScalerSampleContent()
    }
}

/**
 * 720 dp is above MaxDesignWidth (540 dp), so this preview shows the wrapper at a width past its
 * upper bound.
 */
@Preview("Scaler Large (1.35x)", widthDp = 720, heightDp = 800)
@Composable
private fun PreviewPortraitScalerLarge() = HornySDKTheme {
    PortraitCanvasScaler {
        ScalerSampleContent()
    }
}
