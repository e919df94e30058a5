/*
 * Shared buttons for the SDK's pages. Screens either describe a button as a Button value and let
 * ButtonView pick the filled or outlined drawing by its ButtonType, or they call a drawing
 * composable directly. The drawn buttons are Boxes or Rows built from one modifier chain, and the
 * order of that chain matters. clip comes before background, border and clickable, so the fill,
 * the outline and the ripple all follow the pill shape. Inner padding comes last, so the whole
 * padded area takes taps. CommonButton and ImageButton wrap the Material Button instead.
 */
package com.fendavo.sdk.ui.until.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.StringValue
import com.fendavo.sdk.ui.theme.color3
import com.fendavo.sdk.ui.theme.colorNoD2

/**
 * A button described as data, as the result screens build them. copy() with another message or
 * isEnable keeps the click action.
 */
data class Button(
    val message: StringValue,
    val type: ButtonType = ButtonType.Normal,
    val isEnable: Boolean = true,
    val onClick: () -> Unit,
)

/**
 * ButtonView's when has one branch for each value, so a new value needs its own drawing there.
 */
enum class ButtonType {
    Normal, Holo
}

/**
 * A 100 percent corner is limited to half the shorter side, which gives fully round ends at any
 * size.
 */
private val ButtonShape = RoundedCornerShape(100)
/**
 * Default space between the edge and the label, shared by the drawn buttons.
 */
private val DefaultContentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp)

/**
 * Draws a [Button]: Normal as a filled button, Holo as an outlined one.
 */
@Composable
fun ButtonView(modifier: Modifier = Modifier, button: Button) {
    // The label is resolved here with the current context, so callers pass a StringValue rather
    // than a finished string.
    val text = button.message.asString(LocalContext.current)
    when (button.type) {
        ButtonType.Normal -> NormalButton(modifier = modifier, text = text, enabled = button.isEnable, onClick = button.onClick)
        ButtonType.Holo -> HoloButton(modifier = modifier, text = text, enabled = button.isEnable, onClick = button.onClick)
    }
}

/**
 * Filled button. innerPadding pads the label; outerPadding is added after the caller's modifier.
 */
@Composable
fun NormalButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    innerPadding: PaddingValues = DefaultContentPadding,
    outerPadding: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // outerPadding comes before clip, so it is a margin that is neither filled nor tappable.
    // innerPadding comes after clickable, so it lies inside the pill and takes taps.
    Box(
        modifier = modifier
            .then(outerPadding)
            .clip(ButtonShape)
            .background(if (enabled) MaterialTheme.colorScheme.primary else colorNoD2)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(innerPadding),
        contentAlignment = Alignment.Center
    ) {
        // Disabled text uses color3 on the colorNoD2 fill instead of the theme's onPrimary.
        Text(
            text = text,
            color = if (enabled) MaterialTheme.colorScheme.onPrimary else color3,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * Outlined (transparent) button. padding is the margin outside the outline, contentPadding the
 * space inside it.
 */
@Composable
fun HoloButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    contentPadding: PaddingValues = DefaultContentPadding,
    borderWidth: Dp = 1.dp,
    style: TextStyle = MaterialTheme.typography.labelMedium,
    padding: PaddingValues = PaddingValues(0.dp),
    onClick: () -> Unit,
) {
    // One colour serves both the outline and the label, so a disabled Holo button greys both.
    val color = if (enabled) MaterialTheme.colorScheme.primary else colorNoD2
    // padding is applied before clip and border, so it stays outside the outline; contentPadding
    // comes after clickable, so it sits inside.
    Box(
        modifier = modifier
            .padding(padding)
            .clip(ButtonShape)
            .border(borderWidth, color, ButtonShape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(contentPadding),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = color, textAlign = TextAlign.Center, style = style)
    }
}

/**
 * Greyed-out button for an option that can no longer be taken, such as an item already bought.
 */
@Composable
fun DisabledButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = DefaultContentPadding,
    text: String,
    modifierPadding: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Always drawn with the disabled colours, yet clickable has no enabled flag, so taps still
    // reach onClick.
    Box(
        modifier = modifier
            .then(modifierPadding)
            .clip(ButtonShape)
            .background(colorNoD2)
            .clickable(onClick = onClick)
            .padding(contentPadding),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = color3, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * Outlined field that opens a list of choices; text is the current choice.
 */
@Composable
fun SelectorButton(text: String, onClick: () -> Unit) {
    // Fixed at 40 dp high and full width; SpaceBetween pushes the text to the start and the
    // chevron to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clip(ButtonShape)
            .border(1.dp, colorNoD2, ButtonShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LabelMediumText(text = text)
        Image(painter = painterResource(R.drawable.icon_chevron_down), contentDescription = null, modifier = Modifier.size(12.dp))
    }
}

/**
 * Refresh icon; while counting down it shows the seconds left instead and ignores taps.
 */
@Composable
fun RefreshButton(isCountingDown: Boolean, secondsLeft: Int, marginTop: Dp = 0.dp, onClick: () -> Unit) {
    // There is no inner padding: the 40 dp circle centres either the count or the 20 dp icon.
    Box(
        modifier = Modifier
            .padding(top = marginTop)
            .size(40.dp)
            .clip(ButtonShape)
            .border(1.dp, MaterialTheme.colorScheme.primary, ButtonShape)
            .clickable(enabled = !isCountingDown, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // secondsLeft is shown as given, with no formatting; the caller decides when the countdown
        // stops.
        if (isCountingDown) {
            LabelMediumText(text = secondsLeft.toString(), color = MaterialTheme.colorScheme.primary)
        } else {
            Image(painter = painterResource(R.drawable.ic_cela_refresh), contentDescription = null, modifier = Modifier.size(20.dp))
        }
    }
}

/**
 * Login-method button with an optional icon; while pressed its background turns pressColor.
 */
@Composable
fun CommonButton(
    text: String,
    imagePainter: Painter?,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    borderColor: Color = Color.Transparent,
    pressColor: Color = colors.containerColor,
    onClick: () -> Unit,
) {
    // Remembered so that one source lives across recompositions. It is handed to the Material
    // Button, whose presses it then reports.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // While pressed, only the container colour changes to pressColor, and the content keeps
    // colors.contentColor; the other colours fall back to ButtonDefaults. pressColor defaults to
    // the normal container colour, so nothing changes unless one is passed.
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        colors = if (isPressed) ButtonDefaults.buttonColors(containerColor = pressColor, contentColor = colors.contentColor) else colors,
        border = BorderStroke(1.dp, borderColor),
        interactionSource = interactionSource
    ) {
        // The icon and its 10 dp gap appear only when a painter is given, so a text-only button
        // has no leading space.
        if (imagePainter != null) {
            Image(painter = imagePainter, contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(modifier = Modifier.width(10.dp))
        }
        Text(text = text, style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * Button whose label is an image, next to an icon.
 */
@Composable
fun ImageButton(
    icon: Painter,
    text: Painter,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    borderColor: Color = Color.Transparent,
    onClick: () -> Unit,
) {
    // Unlike CommonButton, this button has no pressed colour; the Material defaults apply.
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        colors = colors,
        border = BorderStroke(1.dp, borderColor)
    ) {
        Image(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp))
        Spacer(modifier = Modifier.width(10.dp))
        // Only the height is fixed, so the label image is 16 dp high and its width follows the
        // painter.
        Image(painter = text, contentDescription = null, modifier = Modifier.height(16.dp))
    }
}
