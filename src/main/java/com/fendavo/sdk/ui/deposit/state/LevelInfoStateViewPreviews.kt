/*
 * Shows LevelInfoStateView in the Android Studio preview pane with one hard-coded LevelInfo, so
 * the composable can be checked without real data. The function is private, so it is only reached
 * through the Preview tooling.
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

@Preview(name = "Level Info Default", showBackground = true)
@Composable
private fun levelInfoDefaultPreview() {
        // The Surface color and the 0.8 alpha surface tint below are read from
        // MaterialTheme.colorScheme inside HornySDKTheme, so this preview shows that theme's colors.
        com.fendavo.sdk.ui.theme.HornySDKTheme {
        // Fills the whole preview canvas with the theme background color.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            // The portrait preview passes the same LevelInfo values, so both previews show
            // identical data, but each holds its own copy and editing one leaves the other
            // unchanged.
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
