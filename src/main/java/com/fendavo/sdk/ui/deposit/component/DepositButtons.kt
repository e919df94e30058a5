/*
 * Deposit-screen buttons built with Jetpack Compose. DepositPrimaryButton picks an enabled
 * gradient style or the disabled one. Both paths go through the private DepositGradientButton,
 * which adds click handling only when given a handler. The outlined DepositSecondaryButton and the
 * filled DepositChipButton with optional icons build their own layouts. Two previews render one of
 * each button in day and night modes.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkGradient
import com.fendavo.sdk.ui.theme.SdkTypography

@Composable
fun DepositPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    verticalPadding: Dp = 10.dp
) {
    // With enabled false, onClick is dropped entirely, so the disabled button cannot fire it.
    if (enabled) {
        DepositGradientButton(
            text = text,
            gradient = SdkGradient.depositButtonPrimary,
            onClick = onClick,
            modifier = modifier,
            textColor = SdkColor.fontPrimary,
            verticalPadding = verticalPadding
        )
    } else {
        // The same modifier and verticalPadding pass through, so switching enabled keeps the
        // button's size and position.
        DepositDisabledButton(text = text, modifier = modifier, verticalPadding = verticalPadding)
    }
}

@Composable
fun DepositDisabledButton(
    text: String,
    modifier: Modifier = Modifier,
    verticalPadding: Dp = 10.dp
) {
    // Passing onClick = null makes the helper skip the clickable modifier, so no ripple or click
    // semantics are attached.
    DepositGradientButton(
        text = text,
        gradient = SdkGradient.depositButtonDisabled,
        onClick = null,
        modifier = modifier,
        textColor = SdkColor.fontSecondary,
        verticalPadding = verticalPadding
    )
}

@Composable
fun DepositSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    borderColor: Color = SdkColor.primaryDefault,
    textColor: Color = SdkColor.primaryDefault,
    verticalPadding: Dp = 6.dp
) {
    // The clip comes first so the border and click ripple are confined to the circle. Padding
    // comes after clickable, so the padded area counts as part of the touch target.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .border(1.dp, borderColor, CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = verticalPadding),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            style = SdkTypography.title2
        )
    }
}

/**
 * The icon parameters take drawable resource ids. Passing null for one removes that icon.
 */
@Composable
fun DepositChipButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Int? = R.drawable.icon_star,
    trailingIcon: Int? = R.drawable.icon__chevron_right
) {
    // spacedBy(4.dp) spaces only the children that are present. With both icons null, the row
    // holds just the text and adds no gaps.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(SdkColor.primaryDefault)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The icons are decorative, so contentDescription is null. Accessibility services read
        // only the text.
        if (leadingIcon != null) {
            Icon(
                painter = painterResource(leadingIcon),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = SdkColor.fontPrimary
            )
        }
        Text(
            text = text,
            color = SdkColor.fontPrimary,
            style = SdkTypography.body2
        )
        if (trailingIcon != null) {
            Icon(
                painter = painterResource(trailingIcon),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = SdkColor.fontPrimary
            )
        }
    }
}

// Делегат для общих кнопок — textColor и verticalPadding пробрасываются из вызывающих функций
@Composable
private fun DepositGradientButton(
    text: String,
    gradient: Brush,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    textColor: Color = SdkColor.fontPrimary,
    verticalPadding: Dp = 10.dp
) {
    // With no handler, the plain Modifier makes .then(clickModifier) below a no-op.
    val clickModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    // The background follows clip, so the gradient is painted inside the circle. Otherwise it
    // would fill the rectangular bounds.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(gradient)
            .then(clickModifier)
            .padding(horizontal = 20.dp, vertical = verticalPadding),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            style = SdkTypography.title2
        )
    }
}

/**
 * A fixed 393 by 400 dp canvas keeps the three buttons side by side in one row for comparison.
 */
@Preview(
    name = "Buttons",
    showBackground = true,
    backgroundColor = 0xFFFAFAFA,
    widthDp = 393,
    heightDp = 400
)
@Composable
private fun PreviewDepositButtons() {
    HornySDKTheme {
        Row(
            modifier = Modifier.padding(24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // enabled is left at its default of true, so this shows the gradient primary style.
            DepositPrimaryButton(text = "100 PLN", onClick = {})
            DepositSecondaryButton(text = "Edit", onClick = {})
            // The chip uses its default star and chevron icons, with the raw text
            // "SDK_DEPOSIT_STARS" as its label.
            DepositChipButton(text = "SDK_DEPOSIT_STARS", onClick = {})
        }
    }
}

// Тёмная тема — Android превью (авто-режим)
@Preview(name = "Buttons Dark", showBackground = true, widthDp = 393, heightDp = 400,
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES or
        android.content.res.Configuration.UI_MODE_TYPE_NORMAL)
/**
 * This is the same row as the light preview, rendered with the night UI mode flag set.
 */
@Composable
private fun PreviewDepositButtonsDark() {
    HornySDKTheme {
        Row(
            modifier = Modifier.padding(24.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DepositPrimaryButton(text = "100 PLN", onClick = {})
            DepositSecondaryButton(text = "Edit", onClick = {})
            // It repeats the light preview's calls, so any change there should be mirrored here.
            DepositChipButton(text = "SDK_DEPOSIT_STARS", onClick = {})
        }
    }
}
