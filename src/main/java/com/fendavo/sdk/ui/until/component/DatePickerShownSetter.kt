package com.fendavo.sdk.ui.until.component

import androidx.compose.runtime.MutableState

// Updates whether the date picker of DatePickerButton is shown
internal class DatePickerShownSetter(private val isDatePickerShown: MutableState<Boolean>) :
    (Boolean) -> Unit {
    /**
     * Writing the state recomposes its readers, showing or hiding the picker.
     */
    override fun invoke(show: Boolean) {
        isDatePickerShown.value = show
    }
}
