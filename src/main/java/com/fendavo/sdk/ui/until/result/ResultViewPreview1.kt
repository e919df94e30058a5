/*
 * Renders ResultView in the Compose design-time preview with a OneMessage state: an empty header,
 * one dynamic-string message and a single Normal button whose click does nothing.
 */
package com.fendavo.sdk.ui.until.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType

@Preview
@Composable
private fun ResultViewPreview1() {
    // Only buttonPos is passed, so this state is built with just one button.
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
