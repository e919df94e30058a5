/*
 * Provides preset Material 3 text composables, each fixing one typography style from the current
 * MaterialTheme and defaulting the colour to onSurface, so callers pass only text, modifier and
 * sometimes alignment or colour. A helper builds an AnnotatedString that pairs a locale-formatted
 * count with a coloured unit label, and that result fits the AnnotatedString overload of
 * LabelMediumText. Previews render two of them inside the app theme.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.color6
import com.fendavo.sdk.ui.theme.color9
import java.text.NumberFormat
import java.util.Locale

/**
 * Defaults are evaluated in order, so labelColor can depend on label: "HP" picks color9 and any
 * other label picks color6. Being composable lets the defaults read MaterialTheme.
 */
@Composable
fun annotatedStringUnitText(
    count: Long,
    countColor: Color = MaterialTheme.colorScheme.onBackground,
    label: String = "HC",
    labelColor: Color = if (label == "HP") color9 else color6
): AnnotatedString {
    return buildAnnotatedString {
        // Grouping follows the default locale at composition time, so 12345 under Locale.US gives
        // "12,345" and the whole result reads "12,345 HC".
        val formattedCount = NumberFormat.getNumberInstance(Locale.getDefault()).format(count)
        withStyle(style = SpanStyle(color = countColor)) {
            append(formattedCount)
        }
        withStyle(style = SpanStyle(color = labelColor)) {
            // The leading space keeps the label apart from the number, since the two spans are
            // appended with nothing between them.
            append(" $label")
        }
    }
}

@Composable
fun LabelMediumText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MaterialTheme.colorScheme.onSurface
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.labelMedium
    )
}

/**
 * Span colours set by annotatedStringUnitText take precedence over color, which only reaches text
 * without its own span colour.
 */
@Composable
fun LabelMediumText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = MaterialTheme.colorScheme.onSurface
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.labelMedium
    )
}

@Composable
fun BodyMediumText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.onSurface
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.bodyMedium
    )
}


/**
 * A null textAlign leaves alignment to the displaySmall style.
 */
@Composable
fun DisplayText(
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = MaterialTheme.colorScheme.onSurface,
    text: String
) {
    Text(
        text = text,
        textAlign = textAlign,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.displaySmall
    )
}

/**
 * Small text in the error colour, for hints under inputs and captcha views.
 */
@Composable
fun ErrorHintText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null
) {
    // The colour is always the theme's error colour, and callers cannot override it.
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.error,
        textAlign = textAlign,
        style = MaterialTheme.typography.displaySmall
    )
}

@Composable
fun HeadlineSmallText(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null,
    color: Color = MaterialTheme.colorScheme.onSurface
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * Previews read the app name resource, so they need the app's string resources to render.
 */
@Preview
@Composable
fun PreviewDisplayText() {
    HornySDKTheme {
        DisplayText(text = stringResource(id = R.string.app_name))
    }
}

@Preview
@Composable
fun PreviewLabelText() {
    HornySDKTheme {
        LabelMediumText(text = stringResource(id = R.string.app_name))
    }
}
