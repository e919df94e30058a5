/*
 * Lays out a result card as a vertical run of siblings: top spacing, a row pairing an optional
 * icon with the message, more spacing, a row of up to two buttons, then bottom spacing. It emits
 * these directly without its own column, so the caller's container stacks them. Spacer sizes are
 * given as floats and converted to dp.
 */
package com.fendavo.sdk.ui.until.result

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.until.component.Button
import com.fendavo.sdk.ui.until.component.ButtonView

internal class SmallColumnContent(
    private val icon: Int?,
    private val highlightMessage: StringValue?,
    private val message: StringValue,
    private val context: Context,
    private val buttonNeg: Button?,
    private val buttonPos: Button?
) {
    @Composable
    operator fun invoke() {
        SpacerHeigth(height = 30f)

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // -1 marks an absent icon
            if (icon != null && icon != -1) {
                // The icon is pinned to the row's top instead of being centered, so a message that
                // wraps onto several lines grows downward beside it.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Top)
                        .padding(1.5f.dp)
                        .width(33.dp)
                        .height(28.dp)
                )
                SpacerWidth(width = 15f)
            }
            // Without a highlight the message is plain text. Otherwise it goes with the highlight
            // to buildAnnotatedString.
            if (highlightMessage == null){
                Text(
                    message.asString(context),
                    textAlign = TextAlign.Start
                )
            } else {
                Text(
                    buildAnnotatedString(message, highlightMessage, context),
                    textAlign = TextAlign.Start
                )
            }
        }
        SpacerHeigth(height = 30f)

        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            // Both buttons take weight 1f. When both are present they split the width equally
            // around the 24dp gap, and a lone button fills the whole row.
            if (buttonNeg != null){
                ButtonView(
                    button = buttonNeg,
                    modifier = Modifier.weight(1f))
                // The gap is tied to the negative button, so it appears whenever that button
                // exists, even if no positive button follows.
                SpacerWidth(width = 24f)
            }
            if (buttonPos != null){
                ButtonView(
                    button = buttonPos,
                    modifier = Modifier.weight(1f)
                )
            }
        }
        SpacerHeigth(height = 20f)
    }

    @Composable
    private fun SpacerWidth(width: Float) {
        Spacer(Modifier.width(width.dp))
    }

    @Composable
    private fun SpacerHeigth(height: Float) {
        Spacer(Modifier.height(height.dp))
    }
}
