/*
 * Builds the layout containers and buttons for the login home screen. HomeColumn and HomeCard
 * stack their content top-down and aligned to the start edge, and HomeCard adds a rounded, themed
 * background. The buttons stretch CommonButton or ImageButton to full width with a side inset that
 * defaults to 0 dp when isPortrait() is true and 24 dp otherwise. The OAuthType variants take
 * their icon from that type and pass the same type back through onClick, so one handler can serve
 * every sign-in option.
 */
package com.fendavo.sdk.ui.login.root.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.presentation.util.login.OAuthType
import com.fendavo.sdk.ui.until.component.CommonButton
import com.fendavo.sdk.ui.until.component.ImageButton
import com.fendavo.sdk.ui.until.isPortrait

@Composable
fun HomeColumn(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // widthIn sets only a 420 dp maximum and no minimum, so on narrower screens the column takes
    // whatever width its parent allows.
    Column(
        modifier = modifier.widthIn(max = 420.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

@Composable
fun HomeCard(
    modifier: Modifier = Modifier,
    verticalPadding: Dp = 0.dp,
    horizontalDp: Dp = 0.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    // Clip comes before background so the fill follows the 16 dp rounded corners, and padding
    // comes after it so the inset stays inside the colored area.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.background)
            .padding(vertical = verticalPadding, horizontal = horizontalDp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

@Composable
fun HomeButton(
    modifier: Modifier = Modifier,
    borderColor: Color = Color.Transparent,
    pressColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
    colors: ButtonColors,
    imagePainter: Painter? = null,
    horizontalDp: Dp = if (isPortrait()) 0.dp else 24.dp,
    text: String,
    onClick: () -> Unit
) {
    // Padding is applied after fillMaxWidth, so the button is the parent width minus twice
    // horizontalDp; in a 420 dp column in landscape, that gives 420 − 48 = 372 dp.
    CommonButton(
        text = text,
        imagePainter = imagePainter,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalDp),
        colors = colors,
        borderColor = borderColor,
        pressColor = pressColor,
        onClick = onClick
    )
}

@Composable
fun QooButton(
    modifier: Modifier = Modifier,
    oAuthType: OAuthType,
    borderColor: Color = Color.Transparent,
    horizontalDp: Dp = if (isPortrait()) 0.dp else 24.dp,
    colors: ButtonColors,
    onClick: (OAuthType) -> Unit
) {
    // The label is a fixed drawable rather than a string, and no pressColor is passed here, unlike
    // the HomeButton variants.
    ImageButton(
        icon = painterResource(oAuthType.iconRes),
        text = painterResource(R.drawable.ic_cela_qoo_login_text),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalDp),
        colors = colors,
        borderColor = borderColor,
        onClick = { onClick(oAuthType) },
    )

}

/**
 * This HomeButton overload is picked when an oAuthType is passed instead of text.
 */
@Composable
fun HomeButton(
    modifier: Modifier = Modifier,
    oAuthType: OAuthType,
    pressColor: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
    borderColor: Color = Color.Transparent,
    horizontalDp: Dp = if (isPortrait()) 0.dp else 24.dp,
    colors: ButtonColors,
    onClick: (OAuthType) -> Unit
) {
    // asString takes the Context read here to turn the type's text into the button label.
    val context = LocalContext.current
    CommonButton(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalDp),
        text = oAuthType.text.asString(context),
        imagePainter = painterResource(oAuthType.iconRes),
        colors = colors,
        pressColor = pressColor,
        borderColor = borderColor,
        onClick = { onClick(oAuthType) }
    )
}
