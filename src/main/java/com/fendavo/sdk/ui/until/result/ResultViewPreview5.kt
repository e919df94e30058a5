/*
 * Previews ResultView with a CountDownInText state that has an empty header, a message and a
 * countdown text, and no Button is built.
 */
package com.fendavo.sdk.ui.until.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.presentation.util.result.ResultViewState
import com.fendavo.sdk.ui.until.component.HeaderType

/**
 * This state gets no Button, so the countdown action is the only callback passed in.
 */
@Preview
@Composable
private fun ResultViewPreview5() {
    // countDownAction does nothing, so the countdown ending triggers no action here.
    ResultView(
        ResultViewState.CountDownInText(
            headerType = HeaderType.Empty,
            message = StringValue.DynamicString("SDFASFDASFSA"),
            countDownText = StringValue.DynamicString("SDFASFDASFSA"),
            countDownAction = {},
        )
    )
}
