/*
 * Shows a result landing block: a SmallColumn holding the icon, message and button layout from
 * SmallColumnContent, then an optional hint line underneath it.
 */
package com.fendavo.sdk.ui.until.result

import android.content.Context
import androidx.compose.runtime.Composable
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.DisplayText
import com.fendavo.sdk.ui.until.component.SmallColumn

internal class LandingItemContent(
    private val buttonHint: StringValue,
    private val context: Context,
    private val icon: Int?,
    private val highlightMessage: StringValue?,
    private val message: StringValue,
    private val buttonNeg: Button?,
    private val buttonPos: Button?
) {
    @Composable
    operator fun invoke() {
        SmallColumn {
            SmallColumnContent(icon, highlightMessage, message, context, buttonNeg, buttonPos)()
        }
        // The hint is skipped only when it equals StringValue.Empty. Any other value is drawn in
        // colorNoD2, even if it resolves to blank text.
        if (buttonHint != StringValue.Empty){
            DisplayText(text = buttonHint.asString(context), color = colorNoD2)
        }
    }
}
