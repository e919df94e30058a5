/*
 * Text inputs used across the SDK's forms, all sharing a pill shape and one set of outline colours
 * from inputColors. Most of them wrap OutlinedTextField. BigCommonInputField builds its own field
 * from BasicTextField and the outlined decoration box, so it can cap the length, take any shape
 * and show a counter. The labelled inputs draw the label, the field and the space below
 * themselves, so callers can stack them without adding gaps.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.color11
import com.fendavo.sdk.ui.theme.colorNoD2

/**
 * 100 percent corners give round ends; BigCommonInputField takes its shape from the caller
 * instead.
 */
private val InputShape = RoundedCornerShape(100)

/**
 * Focused outlines use the theme's primary, idle ones color11 and errors the theme's error colour;
 * placeholders stay colorNoD2 in every state.
 */
@Composable
private fun inputColors() = OutlinedTextFieldDefaults.colors(
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    unfocusedBorderColor = color11,
    errorBorderColor = MaterialTheme.colorScheme.error,
    unfocusedPlaceholderColor = colorNoD2,
    focusedPlaceholderColor = colorNoD2,
)

/**
 * Labelled one-field input.
 */
@Composable
fun CommonInputField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    Column(modifier = modifier) {
        LabelMediumText(text = label)
        Spacer(modifier = Modifier.height(8.dp))
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(placeholder) },
            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
            shape = InputShape,
            colors = inputColors(),
        )
        // A fixed gap below each field keeps stacked inputs evenly spaced.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Multi-line input that keeps at most maxLength characters and shows how many are used.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BigCommonInputField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    isError: Boolean,
    shape: Shape,
    alignment: Alignment,
    maxLength: Int,
    singleLine: Boolean = false,
    contentPadding: Dp,
) {
    // One source is shared by the text field, the decoration box and the container, so the
    // outline's focus colours follow the field's real focus.
    val interactionSource = remember { MutableInteractionSource() }
    Column(modifier = modifier) {
        LabelMediumText(text = label)
        Spacer(modifier = Modifier.height(8.dp))
        // onValueChange receives at most maxLength characters. With a limit of 200, a pasted
        // 250-character text arrives cut to its first 200, and typing at the limit changes
        // nothing. take throws on a negative maxLength.
        BasicTextField(
            value = value,
            onValueChange = { onValueChange(it.take(maxLength)) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp),
            singleLine = singleLine,
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
            interactionSource = interactionSource,
        ) { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = singleLine,
                visualTransformation = VisualTransformation.None,
                interactionSource = interactionSource,
                isError = isError,
                placeholder = { Text(placeholder, modifier = Modifier.fillMaxWidth(), textAlign = if (alignment == Alignment.TopStart) TextAlign.Start else TextAlign.Center) },
                colors = inputColors(),
                contentPadding = PaddingValues(contentPadding),
                container = {
                    OutlinedTextFieldDefaults.Container(true, isError, interactionSource, Modifier, inputColors(), shape)
                },
            )
        }
        // A counter of used characters, such as 37/200, right-aligned under the field.
        DisplayText(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            textAlign = TextAlign.End,
            color = colorNoD2,
            text = "${value.length}/$maxLength"
        )
    }
}

/**
 * E-mail input; an entered address that is not valid shows a hint below it.
 */
@Composable
fun InputAccountEditText(
    label: String = "",
    placeholder: String = "",
    value: String,
    isValid: Boolean,
    onValueChange: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // An empty label draws neither the label nor its gap.
        if (label.isNotEmpty()) {
            LabelMediumText(text = label)
            Spacer(modifier = Modifier.height(8.dp))
        }
        // isError is set only when something was typed, so an empty field is never outlined red.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(placeholder) },
            singleLine = true,
            isError = value.isNotEmpty() && !isValid,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            shape = InputShape,
            colors = inputColors(),
        )
        // The hint plus 4 dp replaces the 20 dp gap, so the height of the block changes when the
        // hint appears.
        if (value.isNotEmpty() && !isValid) {
            ErrorHintText(text = stringResource(R.string.input_email_invalid_text))
            Spacer(modifier = Modifier.height(4.dp))
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Input of an invoice code (carrier or donation code), outlined in the error colour when invalid.
 */
@Composable
fun InvoiceCodeInput(
    modifier: Modifier = Modifier,
    code: String,
    isValid: Boolean,
    onValueChange: (String) -> Unit,
) {
    // This input has no label and no placeholder, and its size comes from the caller's modifier.
    // Unlike InputAccountEditText it shows no hint, so invalid input only turns the outline red.
    OutlinedTextField(
        value = code,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        isError = code.isNotEmpty() && !isValid,
        shape = InputShape,
        colors = inputColors(),
    )
}
