package com.fendavo.sdk.ui.until.result

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.DisplayText
import com.fendavo.sdk.ui.until.component.SmallColumn

/**
 * Builds the content lambda for a lazy list item. Strings are resolved through the given context
 * each time the item composes, not when this function is called.
 */
fun landingCountDownItem(
    iconId:Int?,
    message:StringValue,
    context: Context,
    countDownText: StringValue,
    btnHint:StringValue
): @Composable (LazyItemScope.() -> Unit) {
    return {
        SmallColumn {
            Spacer(modifier = Modifier.height(30.dp))
            // An icon id of -1 hides the whole row, texts included.
            if (iconId != -1) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A null icon drops both the image and its 15 dp gap, so the texts start at
                    // the row's left edge. This differs from -1, which hides the row.
                    if (iconId != null) {
                        // Padding comes before the size, so the image draws at 33×28 dp and takes
                        // up 36×31 dp.
                        Image(
                            modifier = Modifier
                                .align(Alignment.Top)
                                .padding(1.5.dp)
                                .width(33.dp)
                                .height(28.dp),
                            painter = painterResource(id = iconId),
                            contentDescription = null
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                    }

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = message.asString(context),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = countDownText.asString(context),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // This gap stays even when the hint is omitted, leaving space below the
                        // countdown text.
                        Spacer(modifier = Modifier.height(20.dp))
                        if (btnHint != StringValue.Empty)
                            DisplayText(content = btnHint.asString(context), color = colorNoD2)
                    }
                }
            }
        }
    }
}
