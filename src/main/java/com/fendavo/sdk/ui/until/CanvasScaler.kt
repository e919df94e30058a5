/*
 * Fits the SDK's pages to the screen by changing the density Compose reports to them, not their
 * layout. CanvasScaler picks the path by orientation. DensityScaler measures the width it is
 * given, derives a scale factor and provides a new LocalDensity, so every dp and sp inside content
 * maps to more or fewer pixels.
 */
package com.fendavo.sdk.ui.until

import android.content.res.Configuration
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.theme.HornySDKTheme

/**
 * True while the screen is in portrait orientation; every page picks its layout with it.
 */
@Composable
fun isPortrait(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * Landscape design range; widths outside it are scaled.
 */
private val LandingMinDesignWidth = 640.dp
private val LandingMaxDesignWidth = 960.dp

/**
 * Scales the deposit pages to the screen: portrait through PortraitCanvasScaler, landscape with its
 * own design widths.
 */
@Composable
fun CanvasScaler(content: @Composable () -> Unit) {
    if (isPortrait()) {
        PortraitCanvasScaler(content)
    } else {
        DensityScaler(LandingMinDesignWidth, LandingMaxDesignWidth, Modifier.fillMaxSize(), content)
    }
}

/**
 * Lays content out at a width between minDesignWidth and maxDesignWidth and scales it to the width
 * it really has: narrower screens shrink it, wider ones enlarge it, widths in between are left as
 * they are.
 */
@Composable
fun DensityScaler(
    minDesignWidth: Dp,
    maxDesignWidth: Dp,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        // For example, 500 dp becomes 640, 800 stays 800 and 1200 becomes 960.
        val designWidth = maxWidth.coerceIn(minDesignWidth, maxDesignWidth)
        // 500/640 gives 0.78, 800/800 gives 1 and 1200/960 gives 1.25. An unbounded width would
        // give an infinite ratio, so the scale stays at 1.
        val scale = if (maxWidth == Dp.Infinity) 1f else maxWidth / designWidth
        val density = LocalDensity.current
        // fontScale is kept, so the user's text size setting still applies on top of the scale.
        CompositionLocalProvider(
            LocalDensity provides Density(density.density * scale, density.fontScale)
        ) {
            content()
        }
    }
}

@Composable
internal fun SampleContent() {
    Text(text = "CanvasScaler")
}

@Composable
internal fun CanvasScalerPreviewOnly(content: @Composable () -> Unit) {
    HornySDKTheme {
        CanvasScaler(content)
    }
}
