/*
 * Shows a love-code invoice choice as a vertical list of radio rows, one for each entry in the
 * detail's love code list. The composable keeps no state of its own. It reads the current
 * selection from the option it is given. Tapping a row or its radio button passes a copy of the
 * detail, with that item selected, to onDetailChange, and the caller must store it and recompose
 * with the new option.
 */
package com.fendavo.sdk.ui.deposit.invoice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeInvoiceDetail
import com.fendavo.sdk.ui.theme.colorNoD2
import com.fendavo.sdk.ui.until.component.DisplayText

@Composable
fun InvoiceLoveCodeView(
    invoiceLoveCode: InvoiceOption.LoveCode,
    onDetailChange: (LoveCodeInvoiceDetail) -> Unit
) {

    // The context is captured once here because each item's name is resolved with
    // asString(context) when its row is drawn.
    val context = LocalContext.current
    val detail: LoveCodeInvoiceDetail = invoiceLoveCode.detail
    // A null selection leaves every row unselected, since the safe call gives null, which never
    // equals an item code.
    val selectedLoveCodeItem = detail.selectedLoveCodeItem


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        detail.loveCodeList.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The row click and the radio click send the same copy, so tapping the
                        // label also selects. Tapping the item that is already selected still
                        // calls onDetailChange.
                        onDetailChange(detail.copy(selectedLoveCodeItem = item))
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // RadioButton
                val isSelected = selectedLoveCodeItem?.code == item.code
                // Selection is matched by code rather than by the whole item, so two entries that
                // share a code both show as selected.
                val textColor = if (isSelected) MaterialTheme.colorScheme.onBackground else colorNoD2

                RadioButton(
                    selected = isSelected,
                    onClick = {
                        onDetailChange(detail.copy(selectedLoveCodeItem = item))
                    },
                    modifier = Modifier
                        .padding(start = 0.dp)
                        .size(15.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.primary
                    )
                )
                Spacer(Modifier.width(10.dp))
                // Text
                DisplayText(text = item.name.asString(context), color = textColor)
            }
            // Gaps go only between rows. With 3 items, indices 0 and 1 get a 15dp spacer and the
            // last gets none. An empty list draws nothing.
            if (index < detail.loveCodeList.size - 1) {
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}
