/*
 * Renders ResultView in the Compose preview with a OneMessage state made of an empty header, one
 * message and a single Normal button with an empty click handler.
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
 * Being private, this preview composable cannot be called from other files.
 */
@Preview
@Composable
private fun ResultViewPreview4() {
    // The same dynamic string fills both the message and the button label.
    ResultView(
        ResultViewState.OneMessage(
            headerType = HeaderType.Empty,
            message = StringValue.DynamicString("SDFASFDASFSA"),
            buttonPos = Button(
                message = StringValue.DynamicString("SDFASFDASFSA"),
                type = ButtonType.Normal,
                onClick = {}
            )
        )
    )
}
