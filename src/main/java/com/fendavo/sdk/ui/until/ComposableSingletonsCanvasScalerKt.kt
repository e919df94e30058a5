/*
 * Holds six composable lambdas in three matching pairs: each even-numbered one calls
 * CanvasScalerPreviewOnly and passes the odd-numbered lambda just above it as content. Because
 * they are object properties, each lambda instance is created once and then reused.
 */
package com.fendavo.sdk.ui.until

import androidx.compose.runtime.Composable

/**
 * Preview content for [CanvasScalerPreviewOnly]: each pair wraps [SampleContent] in the scaler.
 */
@Suppress("ClassName", "ObjectPropertyName")
internal object ComposableSingletonsCanvasScalerKt {

    /**
     * Has the same body as `lambda-3` and `lambda-5`, but each pair keeps its own instance.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        SampleContent()
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        CanvasScalerPreviewOnly(content = `lambda-1`)
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        SampleContent()
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        CanvasScalerPreviewOnly(content = `lambda-3`)
    }

    internal val `lambda-5`: @Composable () -> Unit = {
        SampleContent()
    }

    internal val `lambda-6`: @Composable () -> Unit = {
        CanvasScalerPreviewOnly(content = `lambda-5`)
    }
}
