/*
 * Holds eight composable lambdas in four pairs. In each pair, the even-numbered lambda renders
 * PortraitCanvasScaler with the odd-numbered lambda just above it as content, and that lambda only
 * draws ScalerSampleContent. All four pairs are identical, so they show the same output.
 */
package com.fendavo.sdk.ui.until

import androidx.compose.runtime.Composable

/**
 * Preview content for [PortraitCanvasScaler]: each pair wraps [ScalerSampleContent] in the scaler.
 */
@Suppress("ClassName", "ObjectPropertyName")
internal object ComposableSingletonsPortraitCanvasScalerKt {

    internal val `lambda-1`: @Composable () -> Unit = {
        ScalerSampleContent()
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        PortraitCanvasScaler(content = `lambda-1`)
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        ScalerSampleContent()
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        PortraitCanvasScaler(content = `lambda-3`)
    }

    internal val `lambda-5`: @Composable () -> Unit = {
        ScalerSampleContent()
    }

    internal val `lambda-6`: @Composable () -> Unit = {
        PortraitCanvasScaler(content = `lambda-5`)
    }

    internal val `lambda-7`: @Composable () -> Unit = {
        ScalerSampleContent()
    }

    /**
     * Wraps `lambda-7`, the fourth separate copy of the sample content, and does the same as
     * `lambda-2`, `lambda-4` and `lambda-6`.
     */
    internal val `lambda-8`: @Composable () -> Unit = {
        PortraitCanvasScaler(content = `lambda-7`)
    }
}
