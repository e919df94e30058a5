/*
 * Draws Material3 divider lines: a plain horizontal rule, a horizontal rule broken by a text
 * label, and a 1dp vertical rule, each with a preview. Colors for the labelled variant switch on
 * isPortrait(), so the same call looks different by orientation.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun NormalDivider(color: Color = colorNoD2) {
    Divider(color = color)
}

@Composable
fun TextDivider(text : String,
                color: Color = if (isPortrait()) MaterialTheme.colorScheme.onBackground else colorNoD2) {
    // Line color is picked separately from the text color: color11 in portrait, onBackground
    // otherwise, the reverse of the text's default colors.
    val divColor = if (isPortrait()) color11 else MaterialTheme.colorScheme.onBackground
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    )
    {
        // Both lines take weight 1f, so they split the width left after the text equally, which
        // keeps the label centered.
        Divider(modifier = Modifier.weight(1f), color = divColor)
        Text(text = text, modifier = Modifier.padding(horizontal = 12.dp), color = color)
        Divider(modifier = Modifier.weight(1f), color = divColor)
    }
}

@Composable
fun VerticalNormalDivider() {
    // fillMaxHeight makes the line as tall as its parent allows, while width fixes its thickness
    // at 1dp.
    Divider(modifier = Modifier
        .fillMaxHeight()
        .width(1.dp), color = colorNoD2)
}

@Composable
@Preview(showBackground = true, name = "Preview Normal Divider")
fun PreviewNormalDivider() {
    NormalDivider()
}

@Composable
@Preview(showBackground = true, name = "Preview Text Divider")
fun PreviewTextDivider() {
    TextDivider("Preview Text")
}

@Composable
@Preview(showBackground = true, name = "Preview Vertical Normal Divider")
fun PreviewVerticalNormalDivider() {
    VerticalNormalDivider()
}
