/*
 * Renders a reward amount as an icon followed by a number and a unit label in one bottom-aligned
 * row. The number always uses the secondary font color, while the caller picks the unit's color.
 * Two previews show the same amount with different units and colors.
 */
package com.fendavo.sdk.ui.deposit.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fendavo.sdk.R
import com.fendavo.sdk.ui.theme.HornySDKTheme
import com.fendavo.sdk.ui.theme.SdkColor
import com.fendavo.sdk.ui.theme.SdkTypography

@Composable
fun RewardValueDisplay(
    @DrawableRes iconRes: Int,
    value: String,
    unit: String,
    unitColor: Color
) {
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // With a null content description, accessibility services skip the icon.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            contentScale = ContentScale.Fit
        )
        // The inner row groups the number and unit, 4 dp apart. Bottom alignment lines up the
        // lower edges of the larger title3 text and the smaller body2 text, not their baselines.
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The value is shown exactly as passed, so "1500" gets no thousands separator.
            Text(
                text = value,
                color = SdkColor.fontSecondary,
                style = SdkTypography.title3
            )
            Text(
                text = unit,
                color = unitColor,
                style = SdkTypography.body2
            )
        }
    }
}

@Preview
@Composable
private fun PreviewRewardValueDisplayHC() {
    HornySDKTheme {
        RewardValueDisplay(
            iconRes = R.drawable.sdk_ic_coupon,
            value = "1500",
            unit = "HC",
            unitColor = SdkColor.hornyCoinYellow
        )
    }
}

/**
 * Both previews use the coupon icon, so only the unit text and its color differ.
 */
@Preview
@Composable
private fun PreviewRewardValueDisplayHP() {
    HornySDKTheme {
        RewardValueDisplay(
            iconRes = R.drawable.sdk_ic_coupon,
            value = "1500",
            unit = "HP",
            unitColor = SdkColor.hornyPointPurple
        )
    }
}
