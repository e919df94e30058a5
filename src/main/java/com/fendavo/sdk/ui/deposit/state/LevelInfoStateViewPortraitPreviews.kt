/*
 * Renders LevelInfoStateView in a design-time preview with one fixed LevelInfo, inside
 * HornySDKTheme and a full-size Surface. The annotation sets no device or orientation, so this
 * preview draws the same as the default one.
 */
package com.fendavo.sdk.ui.deposit.state

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.presentation.deposit.PartyCardInfo

// Preview Composable Functions

@Preview(name = "Level Info Default (Portrait)", showBackground = true)
@Composable
private fun levelInfoPortraitDefaultPreview() {
        com.fendavo.sdk.ui.theme.HornySDKTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            // The modifier fills the Surface, adds a click handler that does nothing, and paints
            // the theme surface color at 80% opacity behind the view's content.
            LevelInfoStateView(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { }
                    .background(
                        color = MaterialTheme.colorScheme.surface.copy(alpha = 0.8f)
                    ),
                levelInfo = LevelInfo(PartyCardInfo.LEVEL_1, 0, 100, 50, 1000000L)
            )
        }
    }
}
