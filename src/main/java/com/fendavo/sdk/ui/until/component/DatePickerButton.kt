/*
 * A selector field that shows a date and opens a Material date picker dialog, which hands the
 * chosen date back through onDateSelected.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.fendavo.sdk.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Shows the chosen date (epoch milliseconds, UTC) and opens a date picker when tapped.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerButton(date: Long?, placeholder: String, onDateSelected: (Long?) -> Unit) {
    // Dialog visibility is local state; setShown is built once around it.
    val isDatePickerShown = remember { mutableStateOf(false) }
    val setShown = remember { DatePickerShownSetter(isDatePickerShown) }
    // Formatted in UTC with a fixed locale, so the picker's millis show the same day in any time
    // zone; for example, 0 shows 1970/01/01. A null date shows the placeholder.
    val text = date?.let {
        SimpleDateFormat("yyyy/MM/dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it)
    } ?: placeholder
    SelectorButton(text = text) { setShown(true) }
    if (isDatePickerShown.value) {
        // Created only while the dialog is shown, so each opening starts from the current date.
        val pickerState = rememberDatePickerState(initialSelectedDateMillis = date)
        DatePickerDialog(
            onDismissRequest = { setShown(false) },
            confirmButton = {
                TextButton(onClick = {
                    onDateSelected(pickerState.selectedDateMillis)
                    setShown(false)
                }) { Text(stringResource(R.string.common_ok_btn)) }
            },
            dismissButton = {
                TextButton(onClick = { setShown(false) }) { Text(stringResource(R.string.common_close_btn)) }
            }
        ) {
            DatePicker(state = pickerState)
        }
    }
}
