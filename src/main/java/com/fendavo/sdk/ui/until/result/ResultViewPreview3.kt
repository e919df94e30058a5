/*
 * Shows ResultView in the Compose preview with a TwoButton state that has an empty header, a
 * message, two Normal buttons whose clicks do nothing, and a bottom hint, so the two-button layout
 * with a hint below can be checked without running the app.
 */
package com.fendavo.sdk.ui.until.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType

/**
 * The function takes no parameters, so the preview tool can call it directly, and every value it
 * shows comes from the literals below.
 */
@Preview
@Composable
private fun ResultViewPreview3() {
    // highlightMessage and iconRes are left out, so TwoButton must give both a default. Removing those
    // defaults would stop this preview from compiling.
    ResultView(
        ResultViewState.TwoButton(
            headerType = HeaderType.Empty,
            message = StringValue.DynamicString("SDFASFDASFSA"),
            buttonPos = Button(
                message = StringValue.DynamicString("SDFASFDASFSA"),
                type = ButtonType.Normal,
                onClick = {}
            ),
            buttonNeg = Button(
                message = StringValue.DynamicString("SDFASFDASFSA"),
                type = ButtonType.Normal,
                onClick = {}
            ),
            bottomHint = StringValue.DynamicString("SDFASFDASFSA")
        )
    )
}
