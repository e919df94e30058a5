/*
 * Draws a full-width clickable row with a 15dp check icon and a text label. The row keeps no
 * checked state of its own, so the caller owns isChecked and must pass the new value back after
 * onCheckedChange reports it.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fendavo.sdk.R

@Composable
fun TextCheckBox(
    text: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // Keyed on both inputs so the cached lambda always negates the current value: a tap on a
    // checked box reports false, and a tap on an unchecked one reports true.
    val onClick = remember(onCheckedChange, isChecked) { { onCheckedChange(!isChecked) } }

    Row (
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // The unchecked icon is tinted with the theme's error color, while the checked icon draws
        // untinted; the unchecked drawable also serves as the placeholder.
        AsyncImage(
            model = if (isChecked) R.drawable.ic_cela_select_s else R.drawable.ic_cela_select_n,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            placeholder = painterResource(R.drawable.ic_cela_select_n),
            colorFilter = if (!isChecked) ColorFilter.tint(MaterialTheme.colorScheme.error) else null,
        )

        Spacer(Modifier.width(5.dp))

        DisplayText(
            text = text,
            color = MaterialTheme.colorScheme.onBackground
        )
    }

}
