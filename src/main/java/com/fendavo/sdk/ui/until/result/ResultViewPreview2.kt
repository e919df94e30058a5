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
    // bottomMessage is left out, so TwoButton must give it a default. Both onClick lambdas do
    // nothing, so clicks in the preview trigger no action.
    ResultView(
        ResultViewState.TwoButton(
            header = HeaderType.PartyCard,
            firstHeader = StringValue.DynamicString("SDFASFDASFSA"),
            lastHeader = StringValue.DynamicString("SDFASFDASFSA"),
            firstButton = Button(
                text = StringValue.DynamicString("SDFASFDASFSA"),
                type = ButtonType.Normal,
                onClick = {}
            ),
            lastButton = Button(
                text = StringValue.DynamicString("SDFASFDASFSA"),
                type = ButtonType.Normal,
                onClick = {}
            ),
            image = -1
        )
    )
}
