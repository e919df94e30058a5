package com.fendavo.sdk.ui.until.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonType
import com.fendavo.sdk.ui.until.component.HeaderType

/**
 * Covers TwoButton with a PartyCard header and both header texts set.
 */
@Preview
@Composable
private fun ResultViewPreview2() {
    // bottomHint is left out, so TwoButton must give it a default. Both onClick lambdas do
    // nothing, so clicks in the preview trigger no action.
    ResultView(
        ResultViewState.TwoButton(
            headerType = HeaderType.PartyCard,
            message = StringValue.DynamicString("SDFASFDASFSA"),
            highlightMessage = StringValue.DynamicString("SDFASFDASFSA"),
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
            iconRes = -1
        )
    )
}
